package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogLocationTvCancelView;

  @NonNull
  public final TextView dialogLocationTvConfirmView;

  /**
   * The cancel view comes before the confirm view. Both are TextView, so a swap compiles but puts
   * each click on the other's view.
   */
  public DialogLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLocationTvCancelView,
      @NonNull TextView dialogLocationTvConfirmView) {
    this.rootView = rootView;
    this.dialogLocationTvCancelView = dialogLocationTvCancelView;
    this.dialogLocationTvConfirmView = dialogLocationTvConfirmView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
