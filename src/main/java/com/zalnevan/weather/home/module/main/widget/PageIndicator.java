/*
 * Marks a view that follows a ViewPager's pages; it adds nothing to OnPageChangeListener.
 */
package com.zalnevan.weather.home.module.main.widget;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
