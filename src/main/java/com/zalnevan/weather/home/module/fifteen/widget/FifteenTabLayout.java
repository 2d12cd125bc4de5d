/*
 * Shows a horizontally scrolling strip of fixed-width tabs, one per ViewPager page, and keeps it
 * in step with that pager. setViewPager must be called first: it subscribes to page changes and
 * inflates the tabs. Each tab gets a TabClickListener, which reads this view's viewPager,
 * tabContainer and onTabSelectListener fields to switch pages. When the pager reports a selected
 * page, onPageSelected scrolls the strip and recolours the tabs, and selectedPosition carries that
 * choice into any later rebuild.
 */
package com.zalnevan.weather.home.module.fifteen.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.DisplayUtils;

import dranerel.weather.R;

public class FifteenTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * TabClickListener calls this to report whether a tap changed the page or hit the page already
     * showing.
     */
    public interface OnTabSelectListener {

        void onTabSelected();

        void onTabReselected();

    }

    public ViewPager viewPager;
    public OnTabSelectListener onTabSelectListener;

    public LinearLayout tabContainer;

    public int tabCount;
    public int tabWidth;

    public int selectedPosition;

    public FifteenTabLayout(Context context) {
        this(context, null);
    }

    public FifteenTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FifteenTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Stretches the tab row to at least the viewport width when there are too few tabs to fill
        // it.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        // Each tab is a fifth of DisplayUtils.screenWidth(), and integer division drops the remainder.
        tabWidth = DisplayUtils.screenWidth() / 5;

        // The only child of this scroll view. Tab indices equal child indices here, which
        // TabClickListener and onPageSelected rely on.
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Both the pager and its adapter are required, because the tabs are built from the
        // adapter's count and titles.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager's adapter can not be NULL!");
        }
        this.viewPager = viewPager;

        // Removing first keeps repeated calls with the same pager from registering this listener
        // twice.
        viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);

        ViewPager pager = this.viewPager;
        if (pager != null && pager.getAdapter() != null) {

            // Every call rebuilds all the tabs, so calling again after the adapter's count changes
            // brings the strip back in sync.
            tabContainer.removeAllViews();

            tabCount = this.viewPager.getAdapter().getCount();

            for (int i = 0; i < tabCount; i++) {
                View view = inflate(getContext(), R.layout.sliding_tab, null);

                CharSequence title = this.viewPager.getAdapter().getPageTitle(i);

                TextView textView = view.findViewById(R.id.sliding_tab_text_view);
                TextView subTextView = view.findViewById(R.id.sliding_tab_sub_text);
                if (textView != null && subTextView != null && title != null) {
                    // A title such as "Mon#05/12" puts "Mon" on the main line and "05/12" on the
                    // sub line. Parts after the second are dropped, and a title without '#' fills
                    // only the main line, leaving the sub line as inflated.
                    String[] titleText = title.toString().split("#");
                    if (titleText.length >= 2) {
                        textView.setText(titleText[0]);
                        subTextView.setText(titleText[1]);
                    } else {
                        textView.setText(title);
                    }
                }

                // The listener works out its position from the view's index at click time, so it
                // does not store i.
                view.setOnClickListener(new TabClickListener(this));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                tabContainer.addView(view, i, layoutParams);
            }

            // Uses the last selected position, which starts at 0, so a rebuild keeps the same
            // highlight.
            updateTabColors(selectedPosition);
        }
    }

    /**
     * Scroll progress is ignored; the strip moves only when a page is selected.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        selectedPosition = position;

        if (tabCount > 0 && position < tabCount) {
            View childTabView = tabContainer.getChildAt(position);
            // Scrolls so the selected tab sits in the second slot, one tabWidth from the left.
            // With tabWidth 216 and position 4 (left 864), scrollX becomes 648; for position 0,
            // HorizontalScrollView clamps -216 to 0.
            int newScrollX = childTabView.getLeft() - tabWidth;
            scrollTo(newScrollX, 0);
        }

        updateTabColors(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public final void updateTabColors(int selectedPosition) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            TextView tab = tabView.findViewById(R.id.sliding_tab_text_view);
            TextView subTab = tabView.findViewById(R.id.sliding_tab_sub_text);
            if (tab != null) {
                // The selected tab's two labels are opaque white and every other tab's are
                // translucent white.
                tab.setTextColor(i == selectedPosition ? Color.parseColor("#FFFFFF") : Color.parseColor("#99FFFFFF"));
                subTab.setTextColor(i == selectedPosition ? Color.parseColor("#FFFFFF") : Color.parseColor("#99FFFFFF"));
            }
        }
    }

}
