/*
 * Draws short vertical separators at the right edge of RecyclerView children, skipping children
 * that end a row. getItemOffsets reserves space on the right and bottom of each item, sized from
 * the drawable's intrinsic width and height. For each attached child, onDraw uses the layout
 * manager type and the child's index to decide whether the child is last in its row. If it is not,
 * onDraw paints a bar 0.5dp wide and about 20dp tall, centered vertically on the child's decorated
 * bounds.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.DisplayUtils

class HorizontalItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Only this class reads it. If it were null, both overrides would reserve no space and draw
     * nothing.
     */
    private var divider: ColorDrawable? = ColorDrawable(Color.parseColor("#E4E5EA"))
    private val bounds = Rect()
    private val verticalInset = DisplayUtils.dpToPx(10f).toInt()
    private val dividerWidth = DisplayUtils.dpToPx(0.5f).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Whatever the super call leaves in outRect is overwritten below in both branches.
        super.getItemOffsets(outRect, view, parent, state)
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        outRect.set(
            0,
            0,
            divider?.intrinsicWidth ?: 0,
            divider?.intrinsicHeight ?: 0,
        )
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }
        // The save/restore pair confines the padding clip to this decoration's drawing.
        canvas.save()
        val left: Int
        val right: Int
        val top: Int
        val bottom: Int
        // When clipToPadding is false, no clip is applied and the four locals stay unassigned.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(left, top, right, bottom)
        }

        val layoutManager = parent.layoutManager
        // Other layout managers get -1, which is then never used, because the else branch below
        // marks no child as last in its row.
        val spanCount =
            when (layoutManager) {
                is GridLayoutManager -> layoutManager.spanCount
                is StaggeredGridLayoutManager -> layoutManager.getSpanCount()
                else -> -1
            }
        // Indices are positions among the currently attached children, not adapter positions.
        for (itemIndex in 0 until parent.childCount) {
            val isLastOfRow: Boolean
            when (parent.layoutManager) {
                is GridLayoutManager -> {
                    // With spanCount 3, children 2, 5 and 8 end a row and get no separator.
                    isLastOfRow = ((itemIndex + 1) % spanCount) == 0

                }
                is StaggeredGridLayoutManager -> {
                    if ((layoutManager as StaggeredGridLayoutManager).orientation == RecyclerView.VERTICAL) {
                        isLastOfRow = ((itemIndex + 1) % spanCount) == 0
                    } else {
                        // In a horizontal staggered grid, the trailing childCount % spanCount
                        // children are skipped. For example, childCount 7 and spanCount 3 skip
                        // index 6. When childCount divides evenly, no child is skipped.
                        isLastOfRow = itemIndex >= parent.childCount - (parent.childCount % spanCount)
                    }
                }
                else -> {
                    isLastOfRow = false
                }
            }
            if (isLastOfRow) {
                continue
            }

            val child = parent.getChildAt(itemIndex)
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
            // The bar's right edge is the decorated right bound plus the child's rounded
            // translationX, so the bar moves with translated children. It extends dividerWidth to
            // the left of that edge.
            val drawRight = Math.round(child.translationX) + bounds.right
            val drawLeft = drawRight - dividerWidth
            divider!!.setBounds(
                drawLeft,
                bounds.centerY() - verticalInset,
                drawRight,
                bounds.centerY() + verticalInset,
            )
            divider!!.draw(canvas)
        }
        canvas.restore()
    }
}
