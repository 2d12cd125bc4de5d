package com.zalnevan.weather.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.module.web.widget.WebProgressBar;

/**
 * Holds the web page screen's views. It only stores the views the caller passes in and never
 * builds any itself.
 */
public final class ActivityWebviewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ViewDataEmptyBinding emptyLayout;

  @NonNull
  public final ViewDataLoadingBinding loadingLayout;

  @NonNull
  public final WebProgressBar progressBar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * rootView and contentLayout are both LinearLayout, and backImage, closeImage and shareImage are
   * all ImageView. Swapped arguments of the same type still compile, so pass them in the declared
   * order.
   */
  public ActivityWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView backImage,
      @NonNull ViewDataEmptyBinding emptyLayout, @NonNull ViewDataLoadingBinding loadingLayout,
      @NonNull WebProgressBar progressBar, @NonNull View statusBarView,
      @NonNull ImageView closeImage, @NonNull ImageView shareImage, @NonNull TextView titleText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.statusBarView = statusBarView;
    this.closeImage = closeImage;
    this.shareImage = shareImage;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
