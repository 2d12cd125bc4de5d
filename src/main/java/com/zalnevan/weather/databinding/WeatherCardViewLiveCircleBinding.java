package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.main.widget.CirclePageIndicator;
import com.zalnevan.weather.home.module.main.widget.LiveIndexViewPager;

/**
 * Binding for the live conditions card: three label and value text pairs, a LiveIndexViewPager
 * with its CirclePageIndicator, a footer and a RecyclerView under a LinearLayout root.
 */
public final class WeatherCardViewLiveCircleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final View firstDividerView;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final View secondDividerView;

  @NonNull
  public final TextView liveLabelTextView1;

  @NonNull
  public final TextView liveLabelTextView3;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView liveValueTextView1;

  @NonNull
  public final TextView liveValueTextView2;

  @NonNull
  public final TextView liveValueTextView3;

  @NonNull
  public final LiveIndexViewPager viewPager;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This constructor takes nineteen arguments, many of them TextViews in sequence. The compiler
   * cannot catch a swapped pair, so callers must pass them in exactly this order.
   */
  public WeatherCardViewLiveCircleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView, @NonNull TextView dateView,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView footerView, @NonNull View firstDividerView,
      @NonNull CirclePageIndicator pageIndicator, @NonNull View secondDividerView,
      @NonNull TextView liveLabelTextView1, @NonNull TextView liveLabelTextView2,
      @NonNull TextView liveLabelTextView3, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView liveValueTextView1, @NonNull TextView liveValueTextView2,
      @NonNull TextView liveValueTextView3, @NonNull LiveIndexViewPager viewPager,
      @NonNull TextView subtitleView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.arrowImageView = arrowImageView;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
    this.firstDividerView = firstDividerView;
    this.pageIndicator = pageIndicator;
    this.secondDividerView = secondDividerView;
    this.liveLabelTextView1 = liveLabelTextView1;
    this.liveLabelTextView3 = liveLabelTextView3;
    this.headerLayout = headerLayout;
    this.liveValueTextView1 = liveValueTextView1;
    this.liveValueTextView2 = liveValueTextView2;
    this.liveValueTextView3 = liveValueTextView3;
    this.viewPager = viewPager;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
