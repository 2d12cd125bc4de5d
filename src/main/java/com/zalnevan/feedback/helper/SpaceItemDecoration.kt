/*
 * Gives every RecyclerView item the same left and right spacing and topSpacing above it, except
 * the item at adapter position 0, which gets no top gap.
 */
package com.zalnevan.feedback.helper

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(val spacing: Int,
                          val topSpacing: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = this.spacing
        outRect.right = this.spacing
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
        } else {
            outRect.top = this.topSpacing
        }
    }
}
