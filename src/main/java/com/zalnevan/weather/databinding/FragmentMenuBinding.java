package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.menu.widget.MaxHeightRecyclerView;

/**
 * Holds the views of the menu fragment layout, with a RelativeLayout as root.
 */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView menuList;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * titleText and footerText are both TextView. Their order must match the callers, because a swap
   * still compiles.
   */
  public FragmentMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull FrameLayout containerLayout,
      @NonNull MaxHeightRecyclerView menuList, @NonNull View divider, @NonNull ImageView closeIcon,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.menuList = menuList;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.footerText = footerText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final View divider;
}
