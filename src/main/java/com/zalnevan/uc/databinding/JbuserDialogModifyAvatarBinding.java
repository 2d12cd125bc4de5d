/*
 * Binds the avatar dialog layout: a rounded container holding cancel, pick-picture and
 * take-picture views. inflate creates the layout and passes its root to bind. bind resolves the
 * three children by ID and throws on the first one absent before building the instance, so each
 * final field is set.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.uc.R;

/** Binding of layout/jbuser_dialog_modify_avatar.xml. */
public final class JbuserDialogModifyAvatarBinding implements ViewBinding {
  /**
   * Cast to JBUIRoundLinearLayout in bind; getRoot returns this same object.
   */
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView jbuserProfileModifyCancelView;

  @NonNull
  public final JBUIAlphaTextView jbuserProfilePickPicture;

  @NonNull
  public final JBUIAlphaTextView jbuserProfileTakePicture;

  public JbuserDialogModifyAvatarBinding(@NonNull JBUIRoundLinearLayout rootView, @NonNull JBUIAlphaTextView jbuserProfileModifyCancelView, @NonNull JBUIAlphaTextView jbuserProfilePickPicture, @NonNull JBUIAlphaTextView jbuserProfileTakePicture) {
    this.rootView = rootView;
    this.jbuserProfileModifyCancelView = jbuserProfileModifyCancelView;
    this.jbuserProfilePickPicture = jbuserProfilePickPicture;
    this.jbuserProfileTakePicture = jbuserProfileTakePicture;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static JbuserDialogModifyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserDialogModifyAvatarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, as bind expects. Manual
    // attachment then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserDialogModifyAvatarBinding bind(@NonNull View rootView) {
    // Each lookup is typed by its variable, so a non-JBUIAlphaTextView under this ID throws
    // ClassCastException. The checks run in field order and the first absent ID ends bind.
    JBUIAlphaTextView jbuserProfileModifyCancelView = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_modify_cancel_view);
    if (jbuserProfileModifyCancelView == null) {
      throw missing(rootView, R.id.jbuser_profile_modify_cancel_view);
    }
    JBUIAlphaTextView jbuserProfilePickPicture = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_pick_picture);
    if (jbuserProfilePickPicture == null) {
      throw missing(rootView, R.id.jbuser_profile_pick_picture);
    }
    JBUIAlphaTextView jbuserProfileTakePicture = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_take_picture);
    if (jbuserProfileTakePicture == null) {
      throw missing(rootView, R.id.jbuser_profile_take_picture);
    }
    // This cast runs after the three lookups, so a root of another class is caught only when every
    // child exists.
    return new JbuserDialogModifyAvatarBinding((JBUIRoundLinearLayout) rootView, jbuserProfileModifyCancelView, jbuserProfilePickPicture, jbuserProfileTakePicture);
  }

  /**
   * Gives back an exception for the caller to throw, naming the absent view by its full resource
   * name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
