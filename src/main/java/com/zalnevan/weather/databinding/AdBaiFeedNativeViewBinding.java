/*
 * Wraps the ad_bai_feed_native_view layout: a RelativeLayout root holding the ad SDK's
 * FeedNativeView and a close ImageView. inflate builds the tree, and bind resolves the two
 * children by id. If either is absent, bind throws a NullPointerException with that id's resource
 * name.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.zalnevan.weather.R;

public final class AdBaiFeedNativeViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the SDK class; a view of another type under this id fails with ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final FeedNativeView baiAdFeedNativeView;

  @NonNull
  public final ImageView baiAdFeedCloseView;

  public AdBaiFeedNativeViewBinding(@NonNull RelativeLayout rootView, @NonNull FeedNativeView baiAdFeedNativeView, @NonNull ImageView baiAdFeedCloseView) {
    this.rootView = rootView;
    this.baiAdFeedNativeView = baiAdFeedNativeView;
    this.baiAdFeedCloseView = baiAdFeedCloseView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBaiFeedNativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBaiFeedNativeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated RelativeLayout rather
    // than parent.
    View root = inflater.inflate(R.layout.ad_bai_feed_native_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBaiFeedNativeViewBinding bind(@NonNull View rootView) {
    int id;
    // The native view is checked first, so when both children are missing only
    // bai_ad_feed_native_view is reported.
    missingId: {
      id = R.id.bai_ad_feed_native_view;
      FeedNativeView baiAdFeedNativeView = ViewBindings.findChildViewById(rootView, id);
      if (baiAdFeedNativeView == null) {
        break missingId;
      }
      id = R.id.bai_ad_feed_close_view;
      ImageView baiAdFeedCloseView = ViewBindings.findChildViewById(rootView, id);
      if (baiAdFeedCloseView == null) {
        break missingId;
      }
      return new AdBaiFeedNativeViewBinding((RelativeLayout) rootView, baiAdFeedNativeView, baiAdFeedCloseView);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
