package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FifteenDailyDetailCardViewBinding implements ViewBinding {
  /**
   * Typed as plain View, so any view can serve as the root here.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView dailyList;

  public FifteenDailyDetailCardViewBinding(@NonNull View rootView,
      @NonNull RecyclerView dailyList) {
    this.rootView = rootView;
    this.dailyList = dailyList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
