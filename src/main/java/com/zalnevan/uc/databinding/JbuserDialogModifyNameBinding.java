/*
 * Binds the rename dialog: a rounded root with cancel and confirm views and a clearable text
 * field. inflate hands the new root to bind, which requires five IDs, stores three and throws on
 * the first one absent. A binding is built only after every check passes.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;
import com.zalnevan.weather.home.module.main.widget.ClearEditText;

/** Binding of layout/jbuser_dialog_modify_name.xml. */
public final class JbuserDialogModifyNameBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns it as is.
   */
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView jbuserProfileModifyCancelView;

  @NonNull
  public final JBUIRoundTextView jbuserProfileModifyConfirmView;

  @NonNull
  public final ClearEditText jbuserProfileModifyEditView;

  public JbuserDialogModifyNameBinding(@NonNull JBUIRoundConstraintLayout rootView, @NonNull JBUIRoundTextView jbuserProfileModifyCancelView, @NonNull JBUIRoundTextView jbuserProfileModifyConfirmView, @NonNull ClearEditText jbuserProfileModifyEditView) {
    this.rootView = rootView;
    this.jbuserProfileModifyCancelView = jbuserProfileModifyCancelView;
    this.jbuserProfileModifyConfirmView = jbuserProfileModifyConfirmView;
    this.jbuserProfileModifyEditView = jbuserProfileModifyEditView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserDialogModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserDialogModifyNameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root rather than parent; attaching is
    // done afterwards with addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserDialogModifyNameBinding bind(@NonNull View rootView) {
    // The edit container and title must exist even though no field keeps them. Removing either
    // from the layout makes bind throw, though nothing reads them later.
    if (ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_modify_edit_container) == null) {
      throw missing(rootView, R.id.jbuser_profile_modify_edit_container);
    }
    if (ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_modify_title_view) == null) {
      throw missing(rootView, R.id.jbuser_profile_modify_title_view);
    }
    // Lookups take their type from the assigned variable and search only below the root. A wrong
    // view class throws ClassCastException; a root that is not a ViewGroup fails the first check
    // above.
    JBUIRoundTextView jbuserProfileModifyCancelView = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_modify_cancel_view);
    if (jbuserProfileModifyCancelView == null) {
      throw missing(rootView, R.id.jbuser_profile_modify_cancel_view);
    }
    JBUIRoundTextView jbuserProfileModifyConfirmView = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_modify_confirm_view);
    if (jbuserProfileModifyConfirmView == null) {
      throw missing(rootView, R.id.jbuser_profile_modify_confirm_view);
    }
    ClearEditText jbuserProfileModifyEditView = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_modify_edit_view);
    if (jbuserProfileModifyEditView == null) {
      throw missing(rootView, R.id.jbuser_profile_modify_edit_view);
    }
    // Cast only after all five IDs resolved, so an unexpected root class is reported as
    // ClassCastException.
    return new JbuserDialogModifyNameBinding((JBUIRoundConstraintLayout) rootView, jbuserProfileModifyCancelView, jbuserProfileModifyConfirmView, jbuserProfileModifyEditView);
  }

  /**
   * Returned for the caller to throw; the message carries the full resource name of the ID.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
