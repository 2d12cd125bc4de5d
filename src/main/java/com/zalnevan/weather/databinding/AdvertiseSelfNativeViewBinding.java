/*
 * Binds the advertise_self_native_view layout: a LinearLayout root holding an image, a title, a
 * content text and a close ImageView. Either inflate overload builds the tree and forwards its
 * root to bind. bind resolves the four children by id in that order and constructs the binding, or
 * throws a NullPointerException naming the first id not found.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

/**
 * Uses the same field names and ids as AdvertiseBaiNativeViewBinding; only the inflated layout
 * differs.
 */
public final class AdvertiseSelfNativeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView advertiseNativeImageView;

  @NonNull
  public final TextView advertiseNativeTitleView;

  @NonNull
  public final TextView advertiseNativeContentView;

  @NonNull
  public final ImageView advertiseNativeCloseView;

  public AdvertiseSelfNativeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView advertiseNativeImageView, @NonNull TextView advertiseNativeTitleView, @NonNull TextView advertiseNativeContentView, @NonNull ImageView advertiseNativeCloseView) {
    this.rootView = rootView;
    this.advertiseNativeImageView = advertiseNativeImageView;
    this.advertiseNativeTitleView = advertiseNativeTitleView;
    this.advertiseNativeContentView = advertiseNativeContentView;
    this.advertiseNativeCloseView = advertiseNativeCloseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseSelfNativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseSelfNativeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout's own root, not parent; attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.advertise_self_native_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseSelfNativeViewBinding bind(@NonNull View rootView) {
    int id;
    // Every check breaks out on null; id keeps the failing resource so the message can name it.
    missingId: {
      id = R.id.advertise_native_image_view;
      ImageView advertiseNativeImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeImageView == null) {
        break missingId;
      }
      id = R.id.advertise_native_title_view;
      TextView advertiseNativeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeTitleView == null) {
        break missingId;
      }
      id = R.id.advertise_native_content_view;
      TextView advertiseNativeContentView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeContentView == null) {
        break missingId;
      }
      id = R.id.advertise_native_close_view;
      ImageView advertiseNativeCloseView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeCloseView == null) {
        break missingId;
      }
      return new AdvertiseSelfNativeViewBinding((LinearLayout) rootView, advertiseNativeImageView, advertiseNativeTitleView, advertiseNativeContentView, advertiseNativeCloseView);
    }
    // Example: a missing advertise_native_title_view, with the image view present, gives a message
    // ending in id/advertise_native_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
