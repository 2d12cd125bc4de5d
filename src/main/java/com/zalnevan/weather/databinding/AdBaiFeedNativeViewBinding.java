package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baidu.mobads.sdk.api.FeedNativeView;

/**
 * Binds the ad root, its logo image and the FeedNativeView. getRoot returns the RelativeLayout
 * given here.
 */
public final class AdBaiFeedNativeViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FeedNativeView feedView;

  public AdBaiFeedNativeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logoImage, @NonNull FeedNativeView feedView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.feedView = feedView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
