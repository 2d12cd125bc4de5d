package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The loading panel (a RelativeLayout with a progress bar) of the VIP records screen. */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LoadingViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    return new LoadingViewBinding((RelativeLayout) rootView);
  }
}
