/*
 * Inflates permission_dialog_permission and binds six child views, checking them in a fixed order
 * and throwing on the first one absent. The inflate overloads inflate without attaching,
 * optionally add the root to a parent, then call bind. bind also works on a view inflated
 * elsewhere.
 */
package com.zalnevan.permission.databinding;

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
import com.zalnevan.permission.R;

/** The permission dialog: optional top image, title, content and the two buttons. */
public final class PermissionDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jbPermissionTopImageView;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View jbPermissionHolderView;

  @NonNull
  public final TextView jbPermissionTitleView;

  @NonNull
  public final TextView jbPermissionContentView;

  @NonNull
  public final TextView jbPermissionCancelView;

  @NonNull
  public final TextView jbPermissionConfirmView;

  /**
   * Private: instances come only from bind, after all six views have been found.
   */
  private PermissionDialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView jbPermissionTopImageView, @NonNull View jbPermissionHolderView, @NonNull TextView jbPermissionTitleView, @NonNull TextView jbPermissionContentView, @NonNull TextView jbPermissionCancelView, @NonNull TextView jbPermissionConfirmView) {
    this.rootView = rootView;
    this.jbPermissionTopImageView = jbPermissionTopImageView;
    this.jbPermissionHolderView = jbPermissionHolderView;
    this.jbPermissionTitleView = jbPermissionTitleView;
    this.jbPermissionContentView = jbPermissionContentView;
    this.jbPermissionCancelView = jbPermissionCancelView;
    this.jbPermissionConfirmView = jbPermissionConfirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the inflated root rather than
    // the parent; the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. For
    // example, if the title view is absent, the top image and holder were found and the message
    // names the title's resource.
    missingId: {
      id = R.id.jb_permission_top_image_view;
      ImageView jbPermissionTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionTopImageView == null) {
        break missingId;
      }
      id = R.id.jb_permission_holder_view;
      View jbPermissionHolderView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionHolderView == null) {
        break missingId;
      }
      id = R.id.jb_permission_title_view;
      TextView jbPermissionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionTitleView == null) {
        break missingId;
      }
      id = R.id.jb_permission_content_view;
      TextView jbPermissionContentView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionContentView == null) {
        break missingId;
      }
      id = R.id.jb_permission_cancel_view;
      TextView jbPermissionCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionCancelView == null) {
        break missingId;
      }
      id = R.id.jb_permission_confirm_view;
      TextView jbPermissionConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (jbPermissionConfirmView == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PermissionDialogPermissionBinding((LinearLayout) rootView, jbPermissionTopImageView, jbPermissionHolderView, jbPermissionTitleView, jbPermissionContentView, jbPermissionCancelView, jbPermissionConfirmView);
    }
    // The message gives the resource name of id rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

