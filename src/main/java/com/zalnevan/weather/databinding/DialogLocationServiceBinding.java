/*
 * Holds a LinearLayout root with cancel and confirm TextViews, each set once through the
 * constructor. There is no inflate or bind method, so whoever builds it must supply views already
 * found in one tree. getRoot returns the root as a plain View.
 */
package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLocationServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogLocationServiceTvCancelView;

  @NonNull
  public final TextView dialogLocationServiceTvConfirmView;

  /**
   * The cancel view comes before the confirm view. Both are TextView, so the compiler does not
   * check their order.
   */
  public DialogLocationServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLocationServiceTvCancelView,
      @NonNull TextView dialogLocationServiceTvConfirmView) {
    this.rootView = rootView;
    this.dialogLocationServiceTvCancelView = dialogLocationServiceTvCancelView;
    this.dialogLocationServiceTvConfirmView = dialogLocationServiceTvConfirmView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
