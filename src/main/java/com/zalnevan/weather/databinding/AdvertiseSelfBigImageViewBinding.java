/*
 * Holds typed references to the views of an advertisement layout rooted in a RelativeLayout: an
 * image, title and description texts, an action text with its icon, and a close icon. Both inflate
 * overloads build the tree and pass it to bind, which can also take a tree inflated elsewhere.
 * bind finds all six children by id and either returns a binding or throws.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class AdvertiseSelfBigImageViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView advertiseCommonImageView;

  @NonNull
  public final TextView advertiseCommonTitleView;

  @NonNull
  public final TextView advertiseCommonDescView;

  @NonNull
  public final TextView advertiseCommonActionTextView;

  @NonNull
  public final ImageView advertiseCommonActionImageView;

  @NonNull
  public final ImageView advertiseCommonCloseView;

  /**
   * Takes the views as given, without checks; bind calls it only after every lookup has returned a
   * view.
   */
  public AdvertiseSelfBigImageViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView advertiseCommonImageView, @NonNull TextView advertiseCommonTitleView, @NonNull TextView advertiseCommonDescView, @NonNull TextView advertiseCommonActionTextView, @NonNull ImageView advertiseCommonActionImageView, @NonNull ImageView advertiseCommonCloseView) {
    this.rootView = rootView;
    this.advertiseCommonImageView = advertiseCommonImageView;
    this.advertiseCommonTitleView = advertiseCommonTitleView;
    this.advertiseCommonDescView = advertiseCommonDescView;
    this.advertiseCommonActionTextView = advertiseCommonActionTextView;
    this.advertiseCommonActionImageView = advertiseCommonActionImageView;
    this.advertiseCommonCloseView = advertiseCommonCloseView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static AdvertiseSelfBigImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation; attaching is a separate
   * addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static AdvertiseSelfBigImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.advertise_self_big_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseSelfBigImageViewBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it still names the first child not found; if
    // the title and every later view are missing, only the title is reported.
    int id;
    // A break jumps past the constructor call to the error path; reaching the return means all six
    // lookups succeeded, and the cast there requires rootView to be a RelativeLayout.
    missingId: {
      id = R.id.advertise_common_image_view;
      ImageView advertiseCommonImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonImageView == null) {
        break missingId;
      }
      id = R.id.advertise_common_title_view;
      TextView advertiseCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonTitleView == null) {
        break missingId;
      }
      id = R.id.advertise_common_desc_view;
      TextView advertiseCommonDescView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonDescView == null) {
        break missingId;
      }
      id = R.id.advertise_common_action_text_view;
      TextView advertiseCommonActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonActionTextView == null) {
        break missingId;
      }
      id = R.id.advertise_common_action_image_view;
      ImageView advertiseCommonActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonActionImageView == null) {
        break missingId;
      }
      id = R.id.advertise_common_close_view;
      ImageView advertiseCommonCloseView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseCommonCloseView == null) {
        break missingId;
      }
      return new AdvertiseSelfBigImageViewBinding((RelativeLayout) rootView, advertiseCommonImageView, advertiseCommonTitleView, advertiseCommonDescView, advertiseCommonActionTextView, advertiseCommonActionImageView, advertiseCommonCloseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the readable resource name of the missing id, and throwing here keeps
    // any binding from holding a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
