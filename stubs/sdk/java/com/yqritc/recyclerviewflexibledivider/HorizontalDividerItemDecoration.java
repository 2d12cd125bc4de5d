// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration, which Maven Central does not serve: a
// line of the builder's colour and size under every item but the last, inset by the margins. The field i is the
// margin provider.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);
        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final Paint paint = new Paint();
    private final int size;
    private final MarginProvider margins;

    public HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        margins = builder.i;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Only the adapter's last item goes without a line here, whereas the library also leaves
        // out the whole last row of a GridLayoutManager.
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            int position = parent.getChildAdapterPosition(child);
            int left = parent.getPaddingLeft() + (margins == null ? 0 : margins.dividerLeftMargin(position, parent));
            int right = parent.getWidth() - parent.getPaddingRight() - (margins == null ? 0 : margins.dividerRightMargin(position, parent));
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        int color = Color.LTGRAY;
        int size = 2;
        public MarginProvider i;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) { this.color = color; return this; }
        public Builder colorResId(int colorId) { return color(ContextCompat.getColor(context, colorId)); }
        public Builder size(int size) { this.size = size; return this; }

        public Builder margin(int left, int right) {
            i = new MarginProvider() {
                @Override public int dividerLeftMargin(int position, RecyclerView parent) { return left; }
                @Override public int dividerRightMargin(int position, RecyclerView parent) { return right; }
            };
            return this;
        }

        public HorizontalDividerItemDecoration build() { return new HorizontalDividerItemDecoration(this); }
    }
}
