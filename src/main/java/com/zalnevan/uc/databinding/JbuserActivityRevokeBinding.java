/*
 * Binds the account-revoke screen: status holder, back button, reason list and confirm button.
 * inflate delegates to bind, which finds each child by ID and throws a NullPointerException naming
 * the first one missing. Only a complete set of views is passed to the constructor.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.uc.R;

/** Binding of layout/jbuser_activity_revoke.xml. */
public final class JbuserActivityRevokeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View jbuserRevokeStatusViewHolder;

  @NonNull
  public final ImageView jbuserRevokeTitleBackView;

  /**
   * Only located here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView jbuserRevokeReasonRecyclerView;

  @NonNull
  public final TextView jbuserRevokeConfirmButton;

  public JbuserActivityRevokeBinding(@NonNull LinearLayout rootView, @NonNull View jbuserRevokeStatusViewHolder, @NonNull ImageView jbuserRevokeTitleBackView, @NonNull RecyclerView jbuserRevokeReasonRecyclerView, @NonNull TextView jbuserRevokeConfirmButton) {
    this.rootView = rootView;
    this.jbuserRevokeStatusViewHolder = jbuserRevokeStatusViewHolder;
    this.jbuserRevokeTitleBackView = jbuserRevokeTitleBackView;
    this.jbuserRevokeReasonRecyclerView = jbuserRevokeReasonRecyclerView;
    this.jbuserRevokeConfirmButton = jbuserRevokeConfirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static JbuserActivityRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityRevokeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout's root rather than parent, which is the
    // view bind needs. Because addView is called directly, attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.jbuser_activity_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityRevokeBinding bind(@NonNull View rootView) {
    // Lookups search only below the root and take their type from the assigned variable. A view of
    // the wrong class throws ClassCastException; an absent one stops bind at that ID.
    View jbuserRevokeStatusViewHolder = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_status_view_holder);
    if (jbuserRevokeStatusViewHolder == null) {
      throw missing(rootView, R.id.jbuser_revoke_status_view_holder);
    }
    ImageView jbuserRevokeTitleBackView = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_title_back_view);
    if (jbuserRevokeTitleBackView == null) {
      throw missing(rootView, R.id.jbuser_revoke_title_back_view);
    }
    RecyclerView jbuserRevokeReasonRecyclerView = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_reason_recycler_view);
    if (jbuserRevokeReasonRecyclerView == null) {
      throw missing(rootView, R.id.jbuser_revoke_reason_recycler_view);
    }
    TextView jbuserRevokeConfirmButton = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_confirm_button);
    if (jbuserRevokeConfirmButton == null) {
      throw missing(rootView, R.id.jbuser_revoke_confirm_button);
    }
    // The root is cast only after all four lookups pass, so a wrong root type shows up as
    // ClassCastException.
    return new JbuserActivityRevokeBinding((LinearLayout) rootView, jbuserRevokeStatusViewHolder, jbuserRevokeTitleBackView, jbuserRevokeReasonRecyclerView, jbuserRevokeConfirmButton);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
