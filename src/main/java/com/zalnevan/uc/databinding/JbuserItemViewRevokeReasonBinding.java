/*
 * Holds typed references to a list row whose root is a LinearLayout containing a reason TextView
 * and an ImageView used as a checkbox. inflate creates the views and passes the root to bind. bind
 * looks up both children by ID and throws on the first one it cannot find, so a returned binding
 * always has all three references set.
 */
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

/** Binding of layout/jbuser_item_view_revoke_reason.xml. */
public final class JbuserItemViewRevokeReasonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView jbuserRevokeItemReason;

  @NonNull
  public final ImageView jbuserRevokeItemCheckbox;

  public JbuserItemViewRevokeReasonBinding(@NonNull LinearLayout rootView, @NonNull TextView jbuserRevokeItemReason, @NonNull ImageView jbuserRevokeItemCheckbox) {
    this.rootView = rootView;
    this.jbuserRevokeItemReason = jbuserRevokeItemReason;
    this.jbuserRevokeItemCheckbox = jbuserRevokeItemCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserItemViewRevokeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserItemViewRevokeReasonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens separately
    // below, and with attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.jbuser_item_view_revoke_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing child throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static JbuserItemViewRevokeReasonBinding bind(@NonNull View rootView) {
    // The reason view is checked before the checkbox, so if both are missing only the reason's ID
    // is reported.
    TextView jbuserRevokeItemReason = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_item_reason);
    if (jbuserRevokeItemReason == null) {
      throw missing(rootView, R.id.jbuser_revoke_item_reason);
    }
    ImageView jbuserRevokeItemCheckbox = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_item_checkbox);
    if (jbuserRevokeItemCheckbox == null) {
      throw missing(rootView, R.id.jbuser_revoke_item_checkbox);
    }
    // The cast assumes the layout's root is a LinearLayout; a root of another class throws
    // ClassCastException here.
    return new JbuserItemViewRevokeReasonBinding((LinearLayout) rootView, jbuserRevokeItemReason, jbuserRevokeItemCheckbox);
  }

  private static NullPointerException missing(View rootView, int id) {
    // This returns the exception rather than throwing it, so each check in bind reads as a throw.
    // The message carries the full resource name of the missing ID.
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
