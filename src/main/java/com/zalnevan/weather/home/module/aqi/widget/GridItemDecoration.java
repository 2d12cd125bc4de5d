/*
 * Draws grid lines between RecyclerView items. getItemOffsets reserves a strip on each item's
 * right edge and another on its bottom edge, and onDraw paints one drawable into each bottom strip
 * and the other into each right strip. Both drawables are loaded once in the constructor, and
 * together they decide the offset sizes. The bounds field is scratch space shared by the two
 * drawing passes.
 */
package com.zalnevan.weather.home.module.aqi.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.util.ResourceUtils;

import dranerel.weather.R;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reused for each child in onDraw; getDecoratedBoundsWithMargins overwrites it on every call.
     */
    public final Rect bounds = new Rect();

    /**
     * Painted as a vertical strip at each child's right edge; its intrinsic width sets the right
     * offset.
     */
    public Drawable horizontalTabDrawable;
    /**
     * Painted as a horizontal strip along each child's bottom; its intrinsic height sets the
     * bottom offset.
     */
    public Drawable horizontalDividerDrawable;

    public GridItemDecoration() {
        horizontalTabDrawable = ResourceUtils.getDrawable(R.drawable.grid_item_decoration_divider_horizontal);
        horizontalDividerDrawable = ResourceUtils.getDrawable(R.drawable.grid_item_decoration_divider_vertical);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Offsets are reserved only when both drawables loaded. If either is null, every item gets
        // zero offsets, though onDraw still paints whichever one is non-null.
        if (horizontalTabDrawable != null && horizontalDividerDrawable != null) {
            rect.set(0, 0, horizontalTabDrawable.getIntrinsicWidth(), horizontalDividerDrawable.getIntrinsicHeight());
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() != null) {
            if (horizontalDividerDrawable != null) {
                c.save();
                int left;
                int right;
                // With clipToPadding the lines span only the padded content area, and the clip
                // keeps them out of the padding; otherwise they run edge to edge.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    left = 0;
                    right = parent.getWidth();
                }
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    // The decorated bounds include the bottom offset, so a strip that ends at
                    // bounds.bottom and starts one intrinsic height above it lands exactly in the
                    // reserved gap. Adding translationY keeps the line attached to an item while
                    // it animates.
                    final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    final int top = bottom - horizontalDividerDrawable.getIntrinsicHeight();
                    horizontalDividerDrawable.setBounds(left, top, right, bottom);
                    horizontalDividerDrawable.draw(c);
                }
                // Restoring drops this pass's clip before the vertical pass sets its own.
                c.restore();
            }
            if (horizontalTabDrawable != null) {
                c.save();
                final int top;
                final int bottom;
                if (parent.getClipToPadding()) {
                    top = parent.getPaddingTop();
                    // Every vertical strip spans the list's full padded height rather than the
                    // child's row, so strips at the same x overlap into one continuous column
                    // line.
                    bottom = parent.getHeight() - parent.getPaddingBottom();
                    c.clipRect(parent.getPaddingLeft(), top,
                            parent.getWidth() - parent.getPaddingRight(), bottom);
                } else {
                    top = 0;
                    bottom = parent.getHeight();
                }

                final int childCount = parent.getChildCount();
                if (parent.getLayoutManager() != null) {
                    for (int i = 0; i < childCount; i++) {
                        final View child = parent.getChildAt(i);
                        parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
                        final int right = bounds.right + Math.round(child.getTranslationX());
                        // As with the bottom strips, the right offset lies inside bounds.right, so
                        // the strip fills it; bounds.right 300 with a 2px intrinsic width draws
                        // from 298 to 300.
                        final int left = right - horizontalTabDrawable.getIntrinsicWidth();
                        horizontalTabDrawable.setBounds(left, top, right, bottom);
                        horizontalTabDrawable.draw(c);
                    }

                }
                c.restore();
            }
        }
    }

}
