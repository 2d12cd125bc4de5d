/*
 * Ties the views of the activity_about_us layout to typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called
 * directly on a view the caller already holds. bind looks up each required child id in turn and
 * builds the object only when every lookup succeeds; otherwise it throws. The root is cast to
 * LinearLayout, and getRoot returns that same view for the caller to display or attach.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView aboutusLogoView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlSecretProtocal;

  @NonNull
  public final RelativeLayout rlUserProtocal;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only and does no lookup or check of its own. A caller other than bind must
   * pass views from the matching layout in exactly this order, because the three RelativeLayout
   * parameters can be swapped without a compile error.
   */
  public ActivityAboutUsBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView aboutusLogoView, @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlSecretProtocal, @NonNull RelativeLayout rlUserProtocal, @NonNull View statusView, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.aboutusLogoView = aboutusLogoView;
    this.rlBack = rlBack;
    this.rlSecretProtocal = rlSecretProtocal;
    this.rlUserProtocal = rlUserProtocal;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // params, and inflate returns the new root rather than the parent, which is the view bind
    // needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the error below names the first missing view in lookup order. findChildViewById only
    // searches the children of rootView and below, never rootView itself.
    missingId: {
      id = R.id.aboutus_logo_view;
      ImageView aboutusLogoView = ViewBindings.findChildViewById(rootView, id);
      if (aboutusLogoView == null) {
        break missingId;
      }
      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }
      id = R.id.rlSecretProtocal;
      RelativeLayout rlSecretProtocal = ViewBindings.findChildViewById(rootView, id);
      if (rlSecretProtocal == null) {
        break missingId;
      }
      id = R.id.rlUserProtocal;
      RelativeLayout rlUserProtocal = ViewBindings.findChildViewById(rootView, id);
      if (rlUserProtocal == null) {
        break missingId;
      }
      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutusLogoView, rlBack, rlSecretProtocal, rlUserProtocal, statusView, tvTitle);
    }
    // getResourceName turns the numeric id back into its resource name for the message, such as
    // the name of aboutus_logo_view when that lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
