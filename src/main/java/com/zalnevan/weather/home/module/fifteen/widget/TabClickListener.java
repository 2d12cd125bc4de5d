/*
 * Handles a tap on one tab of a FifteenTabLayout. It finds the tab's page from the tab's index in
 * the container and switches the layout's ViewPager there if needed. It then tells the layout's
 * listener whether the page changed or was already showing.
 */
package com.zalnevan.weather.home.module.fifteen.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class TabClickListener implements View.OnClickListener {
    public final FifteenTabLayout tabLayout;
    public TabClickListener(FifteenTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View view) {
        // indexOfChild returns -1 for a view that is no longer in the container, and the check
        // below ignores that case.
        int position = this.tabLayout.tabContainer.indexOfChild(view);
        ViewPager viewPager = this.tabLayout.viewPager;
        if (viewPager != null && position != -1) {
            if (viewPager.getCurrentItem() != position) {
                this.tabLayout.viewPager.setCurrentItem(position);
                if (this.tabLayout.onTabSelectListener != null) {
                    this.tabLayout.onTabSelectListener.onTabSelected();
                }
            } else {
                if (this.tabLayout.onTabSelectListener != null) {
                    this.tabLayout.onTabSelectListener.onTabReselected();
                }
            }
        }
    }
}
