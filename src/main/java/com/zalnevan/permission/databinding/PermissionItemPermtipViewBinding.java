/*
 * Inflates permission_item_permtip_view and binds its title and description text views, throwing
 * if either is absent. It follows the same path as the other permission bindings: inflate without
 * attaching, optionally add the root to a parent, then look up the children.
 */
package com.zalnevan.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.permission.R;

/** One permission tip: title over description. */
public final class PermissionItemPermtipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionItemTitleView;

  @NonNull
  public final TextView permissionItemDescView;

  /**
   * Private; only bind builds an instance, once both views are found.
   */
  private PermissionItemPermtipViewBinding(@NonNull LinearLayout rootView, @NonNull TextView permissionItemTitleView, @NonNull TextView permissionItemDescView) {
    this.rootView = rootView;
    this.permissionItemTitleView = permissionItemTitleView;
    this.permissionItemDescView = permissionItemDescView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionItemPermtipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionItemPermtipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the row's root is returned; when asked, it is added by hand
    // to a parent, which must be non-null.
    View root = inflater.inflate(R.layout.permission_item_permtip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemPermtipViewBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up first, so when both views are absent the message names the title's
    // id.
    missingId: {
      id = R.id.permission_item_title_view;
      TextView permissionItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemTitleView == null) {
        break missingId;
      }
      id = R.id.permission_item_desc_view;
      TextView permissionItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (permissionItemDescView == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new PermissionItemPermtipViewBinding((LinearLayout) rootView, permissionItemTitleView, permissionItemDescView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

