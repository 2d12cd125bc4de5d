/*
 * Binds the revoke-confirmation dialog, whose views include an SMS code input and its button, a
 * description and cancel and confirm views. inflate delegates to bind, which checks seven IDs in
 * order and keeps five of them in fields. Any absent ID stops bind with a NullPointerException
 * naming it, so a constructed binding always has every field set.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;

/** Binding of layout/jbuser_dialog_revoke_confirm.xml. */
public final class JbuserDialogRevokeConfirmBinding implements ViewBinding {
  /**
   * Cast from bind's argument and returned unchanged by getRoot.
   */
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView b;

  @NonNull
  public final JBUIRoundTextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final JBUIAlphaTextView e;

  @NonNull
  public final AppCompatEditText f;

  public JbuserDialogRevokeConfirmBinding(@NonNull JBUIRoundConstraintLayout rootView, @NonNull JBUIRoundTextView b, @NonNull JBUIRoundTextView c, @NonNull TextView d, @NonNull JBUIAlphaTextView e, @NonNull AppCompatEditText f) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserDialogRevokeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserDialogRevokeConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind requires. The addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jbuser_dialog_revoke_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserDialogRevokeConfirmBinding bind(@NonNull View rootView) {
    // The SMS code container and title are checked for presence only and stored nowhere; a layout
    // missing either still fails bind.
    if (ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_confirm_smscode_container) == null) {
      throw missing(rootView, R.id.jbuser_revoke_confirm_smscode_container);
    }
    if (ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_confirm_title_view) == null) {
      throw missing(rootView, R.id.jbuser_revoke_confirm_title_view);
    }
    // Lookups search only below the root, and each result is typed by its variable, so a view of
    // the wrong class throws ClassCastException. The first absent ID ends bind.
    JBUIRoundTextView b = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_confirm_cancel_view);
    if (b == null) {
      throw missing(rootView, R.id.jbuser_revoke_confirm_cancel_view);
    }
    JBUIRoundTextView c = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_confirm_confirm_view);
    if (c == null) {
      throw missing(rootView, R.id.jbuser_revoke_confirm_confirm_view);
    }
    TextView d = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_confirm_desc_view);
    if (d == null) {
      throw missing(rootView, R.id.jbuser_revoke_confirm_desc_view);
    }
    JBUIAlphaTextView e = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_confirm_smscode_button);
    if (e == null) {
      throw missing(rootView, R.id.jbuser_revoke_confirm_smscode_button);
    }
    AppCompatEditText f = ViewBindings.findChildViewById(rootView, R.id.jbuser_revoke_confirm_smscode_edittext);
    if (f == null) {
      throw missing(rootView, R.id.jbuser_revoke_confirm_smscode_edittext);
    }
    // The root cast comes last, after the five stored children and both checks pass.
    return new JbuserDialogRevokeConfirmBinding((JBUIRoundConstraintLayout) rootView, b, c, d, e, f);
  }

  /**
   * Builds the exception that the guards throw, naming the absent view by its full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
