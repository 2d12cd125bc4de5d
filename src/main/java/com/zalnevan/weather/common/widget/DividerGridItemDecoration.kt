/*
 * Marks each RecyclerView item as being in the last row or the last column, and uses those flags
 * to choose offsets and divider rectangles. getSpanCount2 reads the span count from the layout
 * manager. isLastRow and isLastColumn turn a position, span count and item count into the flags
 * for grid, staggered-grid and linear layouts. onDraw runs two passes over the attached children,
 * one for bottom rectangles and one for right rectangles.
 */
package com.zalnevan.weather.common.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.State
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class DividerGridItemDecoration : ItemDecoration() {

    private fun isLastRow(
        parent: RecyclerView,
        pos: Int,
        spanCount: Int,
        childCount: Int,
    ): Boolean {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            // This is the size of the final partial row. For example, 7 items in 3 spans leaves 1,
            // so only position 6 is in the last row; 6 items leaves 0, so positions 3 to 5 are.
            val remainCount = childCount % spanCount
            return if (remainCount == 0) {
                pos >= childCount - spanCount
            } else {
                pos >= childCount - remainCount
            }
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // Vertical staggered grids reuse the grid rule. Horizontal ones mark every position p
            // where p + 1 is a multiple of spanCount, for example 2, 5 and 8 for 3 spans.
            val orientation = layoutManager.orientation
            return when (orientation) {
                StaggeredGridLayoutManager.VERTICAL -> {
                    val remainCount = childCount % spanCount
                    if (remainCount == 0) {
                        pos >= childCount - spanCount
                    } else {
                        pos >= childCount - remainCount
                    }
                }
                else -> (pos + 1) % spanCount == 0
            }
        }
        // This is reached only for non-grid managers, because GridLayoutManager already returned
        // above even though it extends LinearLayoutManager. Only the final adapter position
        // counts, and the adapter must be non-null here.
        if (layoutManager is LinearLayoutManager) {
            return pos >= parent.adapter!!.itemCount - 1
        }
        return false
    }

    private fun isLastColumn(
        parent: RecyclerView,
        pos: Int,
        spanCount: Int,
        childCount: Int,
    ): Boolean {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            return (pos + 1) % spanCount == 0
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // Horizontal staggered grids mark the last incomplete group instead; for example, 7
            // items in 3 spans gives positions 6 and up. Vertical ones share the grid rule.
            val orientation = layoutManager.orientation
            return when (orientation) {
                StaggeredGridLayoutManager.VERTICAL -> (pos + 1) % spanCount == 0
                else -> pos >= childCount - childCount % spanCount
            }
        }
        // Linear and other managers never report a last column.
        return false
    }

    private fun getSpanCount2(parent: RecyclerView): Int {
        // Lấy slg của cột
        val layoutManager = parent.layoutManager
        // The value stays -1 for any manager other than GridLayoutManager or
        // StaggeredGridLayoutManager. isLastRow and isLastColumn only use the count in those two
        // branches.
        var spanCount = -1
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        return spanCount
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State,
    ) {
        val spanCount = getSpanCount2(parent)
        // This is the item's adapter position, not a child index, and it is passed as pos to the
        // row and column checks.
        val childCount = parent.getChildAdapterPosition(view)
        if (parent.adapter != null) {
            // every case currently gets zero offsets
            if (isLastRow(parent,
                    childCount,
                    spanCount,
                    parent.adapter!!.itemCount)
            ) {
                outRect[0, 0, 0] = 0
            } else if (isLastColumn(parent,
                    childCount,
                    spanCount,
                    parent.adapter!!.itemCount)
            ) {
                outRect[0, 0, 0] = 0
            } else {
                outRect[0, 0, 0] = 0
            }
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: State,
    ) {
        val childCount = parent.childCount
        val spanCount = getSpanCount2(parent)
        // In onDraw the flags come from the child index i and the number of attached children, not
        // from adapter values.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            //dont draw bottom because it is last line
            if (isLastRow(parent, i, spanCount, childCount)) {
                continue
            } else {                //ko draw bottom || right => if it is last of row || last of column
                // The rectangle spans the child's width plus its horizontal margins and starts
                // below the bottom margin.
                val params = child.layoutParams as LayoutParams
                val left = child.left - params.leftMargin
                val right = child.right + params.rightMargin + 0
                val top = child.bottom + params.bottomMargin
                val bottom = top + 0
                val mpaint = Paint()
                c.drawRect(left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    mpaint)
            }
        }
        val childCount2 = parent.childCount
        val spanCount2 = getSpanCount2(parent)
        for (i in 0 until childCount2) {
            val child = parent.getChildAt(i)
            //dont draw right because it is last column
            if (isLastColumn(parent, i, spanCount2, childCount2)) {
                continue
            } else {                //ko draw bottom || right => if it is last of row || last of column
                val params = child.layoutParams as LayoutParams
                // The rectangle covers the child's height plus its vertical margins and starts to
                // the right of the right margin.
                val top = child.top - params.topMargin
                val bottom = child.bottom + params.bottomMargin
                val left = child.right + params.rightMargin
                val right = left + 0
                val mpaint = Paint()
                c.drawRect(left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    mpaint)
            }
        }
    }
}
