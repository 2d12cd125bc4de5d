/*
 * Draws a row or column of circles, one per ViewPager page with an optional cap, plus a filled
 * circle that marks the current page and slides as the pager scrolls. Once setViewPager registers
 * this view as the pager's page-change listener, onPageScrolled and onPageSelected update
 * currentPage, selectedPage and positionOffset and then invalidate. onDraw turns those fields into
 * circle positions. Radius and spacing come from styled attributes, with resource defaults, and
 * every page event is also forwarded to an optional pageListener.
 */
package com.zalnevan.weather.home.module.main.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import dranerel.weather.R;

public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * Carries only currentPage across a save and restore; fields must be read back in the order
     * they were written.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }

    /**
     * Fills every page circle; onDraw skips it when its alpha is 0.
     */
    public final Paint pageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its width is never set in this class, so it keeps Paint's default of 0, and no outline is
     * drawn until setStrokeWidth gives it a positive width.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the single highlight circle on top of the page circles.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean centered;
    public int orientation;
    public float radius;
    /**
     * When true, the highlight jumps to selectedPage instead of following scroll progress.
     */
    public boolean snap;
    /**
     * Page from the latest scroll or selection; the highlight starts from it when snap is off.
     */
    public int currentPage;
    /**
     * Updated only in onPageSelected and on restore, so with snap on the highlight ignores
     * mid-swipe updates.
     */
    public int selectedPage;
    public int scrollState;
    /**
     * Fraction from 0 to 1 of the way from currentPage to the next page, as reported by
     * onPageScrolled.
     */
    public float positionOffset;
    public float spacing;
    public ViewPager.OnPageChangeListener pageListener;

    /**
     * With limitCircles on and a positive maxCircle, at most maxCircle circles are drawn and page
     * indices wrap onto them.
     */
    public boolean limitCircles;
    /**
     * Selects a different highlight motion, which applies only when limitCircles is on and
     * maxCircle is at least 3.
     */
    public boolean tqStyle;
    public int maxCircle;

    public void setLimitCircle(boolean limitCircles) {
        this.limitCircles = limitCircles;
    }

    public void setMaxCircle(int maxCircle) {
        this.maxCircle = maxCircle;
    }

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout preview gets default Paints and zero radius and spacing.
        if (isInEditMode()) {
            return;
        }

        Resources res = getResources();
        int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        float defaultSpacing = res.getDimension(R.dimen.default_circle_indicator_space);
        boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);
        boolean defaultLimit = res.getBoolean(R.bool.default_circle_indicator_limit);
        boolean defaultTqStyle = res.getBoolean(R.bool.default_circle_indicator_tqstyle);
        int defaultMaxNumber = res.getInteger(R.integer.default_circle_indicator_limit_number);

        // Indices into the CirclePageIndicator styleable
        TypedArray a = context.obtainStyledAttributes(attrs, com.zalnevan.weather.R.styleable.CirclePageIndicator, defStyle, 0);
        // Each attribute falls back to the matching resource default read above.
        centered = a.getBoolean(2, defaultCentered);
        orientation = a.getInt(0, defaultOrientation);
        pageFillPaint.setStyle(Paint.Style.FILL);
        pageFillPaint.setColor(a.getColor(7, defaultPageColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(3, defaultStrokeColor));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(4, defaultFillColor));
        radius = a.getDimension(8, defaultRadius);
        spacing = a.getDimension(10, defaultSpacing);
        snap = a.getBoolean(9, defaultSnap);

        limitCircles = a.getBoolean(5, defaultLimit);
        tqStyle = a.getBoolean(12, defaultTqStyle);
        maxCircle = a.getInt(6, defaultMaxNumber);
        Drawable background = a.getDrawable(1);
        if (background != null) {
            setBackgroundDrawable(background);
        }
        // The TypedArray must be recycled once all values are read.
        a.recycle();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPageColor() {
        return pageFillPaint.getColor();
    }

    public int getMaxCircle() {
        return maxCircle;
    }

    public float getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    /**
     * Long-axis size. An exact spec is used as given; otherwise the size is the circles plus
     * padding, capped by an AT_MOST spec. Five pages with radius 4, spacing 6 and no padding need
     * 40 + 24 = 64, plus 1 after truncation, giving 65. With no pager and an inexact spec, the
     * spec's own size is returned.
     */
    public final int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (viewPager != null) {
            final int count = viewPager.getAdapter().getCount();
            result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + ((count - 1) * spacing)) + 1;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public final int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // One diameter plus padding, plus 1 after truncation; radius 4 with no padding gives
            // 9.
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom()) + 1;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // A currentPage past the end, for example after the adapter shrank, is moved to the last
        // page. setCurrentItem invalidates the view, so the next frame draws with the corrected
        // value.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        if (limitCircles) {
            if (maxCircle > 0) {
                count = Math.min(count, maxCircle);
            }
        }

        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        if (orientation == LinearLayout.HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Centre of the circles on the short axis: one radius in from the leading padding.
        final float threeRadius = shortPaddingBefore + radius;

        float shortOffset = threeRadius;
        // Centre of the first circle on the long axis.
        float longOffset = longPaddingBefore + radius;

        if (centered) {
            // Shifts the row so its total length is centred in the padded space. With longSize
            // 100, no padding, 3 circles, radius 5 and spacing 10, the row is 50 long, so
            // longOffset becomes 5 + 50 - 25 = 30 and the centres fall at 30, 50 and 70.
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * 2 * radius) + ((count - 1) * spacing)) / 2.0f;
        }

        float dX;
        float dY;

        float pageFillRadius = radius;
        if (strokePaint.getStrokeWidth() > 0) {
            // Shrinks the fill by half the stroke width so it stays inside the outline; radius 8
            // with stroke 2 fills at radius 7.
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        // Draw stroked circles
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float drawLong = longOffset + (iLoop * (2 * radius + spacing));
            if (orientation == LinearLayout.HORIZONTAL) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint fill if not completely transparent
            if (pageFillPaint.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, pageFillPaint);
            }

            // Stroke is painted only when the fill radius was shrunk by a stroke width
            if (Math.abs(pageFillRadius - radius) >= 1e-05f) {
                canvas.drawCircle(dX, dY, radius, strokePaint);
            }
        }

        // Draw the filled circle according to the current scroll
        int page = snap ? selectedPage : currentPage;
        // Step between neighbouring centres; this local shadows the spacing field for the rest of
        // the method.
        float spacing = 2 * radius + this.spacing;
        float cx = page;
        if (limitCircles && maxCircle > 0) {
            // Wraps the page onto the visible slots; with maxCircle 4, page 6 lands on slot 2.
            cx = page % maxCircle;
        }
        cx *= spacing;
        // Keeps the highlight from wrapping when there are more pages than circles. With maxCircle
        // 5 and 10 pages, pages 0 to 2 move slot by slot with the scroll and pages 3 to 7 hold
        // slot 3. Page 8 slides from slot 3 to slot 4, and page 9 sits on slot 4.
        if (tqStyle && limitCircles && maxCircle >= 3 && viewPager.getAdapter() != null) {
            int circleCount = viewPager.getAdapter().getCount();
            if (circleCount > maxCircle) {
                if (page == circleCount - 1) {
                    cx = (maxCircle - 1) * spacing;
                } else if (page == circleCount - 2) {
                    cx = positionOffset * spacing + (maxCircle - 2) * spacing;
                } else if (page >= maxCircle - 2 && page < circleCount - 2) {
                    cx = (maxCircle - 2) * spacing;
                } else {
                    float offset = positionOffset;
                    if (limitCircles && maxCircle > 0 && page != 0 && (page + 1) % maxCircle == 0) {
                        offset = positionOffset * (1 - maxCircle);
                    }
                    cx = offset * spacing + cx;
                }
            } else {
                float offset = positionOffset;
                if (limitCircles && maxCircle > 0 && page != 0 && (page + 1) % maxCircle == 0) {
                    offset = positionOffset * (1 - maxCircle);
                }
                cx = offset * spacing + cx;
            }
        } else {
            // With snap on, and outside the style branch above, the highlight stays on its slot
            // and positionOffset is not applied.
            if (!snap) {
                if (!limitCircles) {
                    cx = cx + positionOffset * spacing;
                } else if (maxCircle <= 0) {
                    cx = cx + positionOffset * spacing;
                } else {
                    // On the last page of a group, the offset runs backwards across maxCircle - 1
                    // slots, so the highlight slides back to slot 0. With maxCircle 4 and page 3,
                    // offset 0.5 gives slot 3 - 1.5 = 1.5, and offset 1 reaches slot 0, where page
                    // 4 wraps.
                    if (currentPage != 0 && (currentPage + 1) % maxCircle == 0) {
                        cx = cx + positionOffset * (1 - maxCircle) * spacing;
                    } else {
                        cx = cx + positionOffset * spacing;
                    }
                }

            }
        }
        if (orientation == LinearLayout.HORIZONTAL) {
            dX = longOffset + cx;
            dY = shortOffset;
        } else {
            dX = shortOffset;
            dY = longOffset + cx;
        }
        canvas.drawCircle(dX, dY, radius, fillPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In vertical orientation the axes swap: the width spec gets the short-axis size and the
        // height spec gets the circle-row length.
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        } else {
            setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Stored for onPageSelected, which moves the highlight only when scrolling is idle or snap
        // is on.
        scrollState = state;
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll frame updates the page and offset and redraws, so the highlight follows the
        // finger when snap is off.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // During a swipe, onPageScrolled already moves currentPage, so without snap a selection
        // made mid-scroll changes nothing here.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            selectedPage = position;
            invalidate();
        }

        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast needs the state produced by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        // Both page fields take the saved page, so snap and non-snap modes restore the same
        // highlight.
        selectedPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * Needs a bound pager; moves the pager and the highlight together.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    /**
     * Only HORIZONTAL and VERTICAL are accepted. A new layout is requested because measuring swaps
     * axes by orientation.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case LinearLayout.HORIZONTAL:
            case LinearLayout.VERTICAL:
                this.orientation = orientation;
                requestLayout();
                break;
            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    /**
     * Holds one listener and replaces any earlier one; each page event reaches it after this view
     * has updated itself.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setPageColor(int pageColor) {
        pageFillPaint.setColor(pageColor);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public ViewPager viewPager;

    /**
     * Rebinding the same pager does nothing, and a different pager first detaches this view from
     * the old one. A non-null pager must already have an adapter, and passing null unbinds the
     * indicator, after which onDraw draws nothing.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view != null && view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        if (view != null) {
            view.addOnPageChangeListener(this);
        }
        invalidate();
    }
}
