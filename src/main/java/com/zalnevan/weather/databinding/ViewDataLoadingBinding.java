package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The RelativeLayout root is the only view here, and no children are exposed.
 */
public final class ViewDataLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewDataLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
