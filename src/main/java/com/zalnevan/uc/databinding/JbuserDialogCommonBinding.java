package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.uc.R;

/** Binding of layout/jbuser_dialog_common.xml. */
public final class JbuserDialogCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView jbuserCommonTopImageView;

  @NonNull
  public final View jbuserDialogCommonHolderView;

  @NonNull
  public final TextView jbuserCommonDialogTitleView;

  @NonNull
  public final TextView jbuserCommonDialogContentView;

  @NonNull
  public final TextView jbuserCommonDialogCancelView;

  @NonNull
  public final TextView jbuserCommonDialogConfirmView;

  public JbuserDialogCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView jbuserCommonTopImageView, @NonNull View jbuserDialogCommonHolderView, @NonNull TextView jbuserCommonDialogTitleView, @NonNull TextView jbuserCommonDialogContentView, @NonNull TextView jbuserCommonDialogCancelView, @NonNull TextView jbuserCommonDialogConfirmView) {
    this.rootView = rootView;
    this.jbuserCommonTopImageView = jbuserCommonTopImageView;
    this.jbuserDialogCommonHolderView = jbuserDialogCommonHolderView;
    this.jbuserCommonDialogTitleView = jbuserCommonDialogTitleView;
    this.jbuserCommonDialogContentView = jbuserCommonDialogContentView;
    this.jbuserCommonDialogCancelView = jbuserCommonDialogCancelView;
    this.jbuserCommonDialogConfirmView = jbuserCommonDialogConfirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserDialogCommonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jbuser_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserDialogCommonBinding bind(@NonNull View rootView) {
    ImageView jbuserCommonTopImageView = ViewBindings.findChildViewById(rootView, R.id.jbuser_common_top_image_view);
    if (jbuserCommonTopImageView == null) {
      throw missing(rootView, R.id.jbuser_common_top_image_view);
    }
    View jbuserDialogCommonHolderView = ViewBindings.findChildViewById(rootView, R.id.jbuser_dialog_common_holder_view);
    if (jbuserDialogCommonHolderView == null) {
      throw missing(rootView, R.id.jbuser_dialog_common_holder_view);
    }
    TextView jbuserCommonDialogTitleView = ViewBindings.findChildViewById(rootView, R.id.jbuser_common_dialog_title_view);
    if (jbuserCommonDialogTitleView == null) {
      throw missing(rootView, R.id.jbuser_common_dialog_title_view);
    }
    TextView jbuserCommonDialogContentView = ViewBindings.findChildViewById(rootView, R.id.jbuser_common_dialog_content_view);
    if (jbuserCommonDialogContentView == null) {
      throw missing(rootView, R.id.jbuser_common_dialog_content_view);
    }
    TextView jbuserCommonDialogCancelView = ViewBindings.findChildViewById(rootView, R.id.jbuser_common_dialog_cancel_view);
    if (jbuserCommonDialogCancelView == null) {
      throw missing(rootView, R.id.jbuser_common_dialog_cancel_view);
    }
    TextView jbuserCommonDialogConfirmView = ViewBindings.findChildViewById(rootView, R.id.jbuser_common_dialog_confirm_view);
    if (jbuserCommonDialogConfirmView == null) {
      throw missing(rootView, R.id.jbuser_common_dialog_confirm_view);
    }
    return new JbuserDialogCommonBinding((LinearLayout) rootView, jbuserCommonTopImageView, jbuserDialogCommonHolderView, jbuserCommonDialogTitleView, jbuserCommonDialogContentView, jbuserCommonDialogCancelView, jbuserCommonDialogConfirmView);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
