/*
 * Inflates permission_dialog_commonshow and binds its RecyclerView, throwing if that view is
 * absent. Both inflate overloads end in bind, which looks up the one child by its id.
 */
package com.zalnevan.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.permission.R;

/** The permission tips panel at the top of the screen: a list of tips. */
public final class PermissionDialogCommonshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView permissionDialogRecyclerView;

  private PermissionDialogCommonshowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView permissionDialogRecyclerView) {
    this.rootView = rootView;
    this.permissionDialogRecyclerView = permissionDialogRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogCommonshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogCommonshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the layout's root rather than the parent is returned.
    // The root is added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_dialog_commonshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogCommonshowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block for the throw below, with id still holding the view that was not
    // found.
    missingId: {
      id = R.id.permission_dialog_recycler_view;
      RecyclerView permissionDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogRecyclerView == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout, or this cast throws.
      return new PermissionDialogCommonshowBinding((LinearLayout) rootView, permissionDialogRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

