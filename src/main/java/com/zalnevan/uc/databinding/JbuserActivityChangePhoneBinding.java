/*
 * Gives typed, final references to the views of the change-phone layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up every required child by ID, throws a
 * NullPointerException naming the first one absent, and only then builds the instance, so a
 * binding never holds a partial view tree.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;
import com.zalnevan.weather.home.module.main.widget.ClearEditText;

/** Binding of layout/jbuser_activity_change_phone.xml. */
public final class JbuserActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText b;

  @NonNull
  public final AppCompatEditText c;

  @NonNull
  public final ConstraintLayout d;

  @NonNull
  public final JBUIAlphaImageView e;

  @NonNull
  public final JBUIRoundTextView f;

  @NonNull
  public final TextView g;

  /**
   * Stores the views as given, with no checks of its own; bind is the path that confirms each view
   * exists before calling this.
   */
  public JbuserActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText b, @NonNull AppCompatEditText c, @NonNull ConstraintLayout d, @NonNull JBUIAlphaImageView e, @NonNull JBUIRoundTextView f, @NonNull TextView g) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, but returns the layout's own root
    // instead of parent, which is the view bind needs. If attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.jbuser_activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityChangePhoneBinding bind(@NonNull View rootView) {
    // The title view must exist, though no field keeps it. findChildViewById searches only below
    // the root, so a root that is not a ViewGroup fails at this first check.
    if (ViewBindings.findChildViewById(rootView, R.id.jbuser_change_phone_title_title_view) == null) {
      throw missing(rootView, R.id.jbuser_change_phone_title_title_view);
    }
    ClearEditText b = ViewBindings.findChildViewById(rootView, R.id.jbuser_change_phone_phone_edit_text);
    if (b == null) {
      throw missing(rootView, R.id.jbuser_change_phone_phone_edit_text);
    }
    AppCompatEditText c = ViewBindings.findChildViewById(rootView, R.id.jbuser_change_phone_smscode_edit_text);
    if (c == null) {
      throw missing(rootView, R.id.jbuser_change_phone_smscode_edit_text);
    }
    ConstraintLayout d = ViewBindings.findChildViewById(rootView, R.id.jbuser_change_phone_status_view_holder);
    if (d == null) {
      throw missing(rootView, R.id.jbuser_change_phone_status_view_holder);
    }
    JBUIAlphaImageView e = ViewBindings.findChildViewById(rootView, R.id.jbuser_change_phone_title_back_view);
    if (e == null) {
      throw missing(rootView, R.id.jbuser_change_phone_title_back_view);
    }
    JBUIRoundTextView f = ViewBindings.findChildViewById(rootView, R.id.jbuser_phone_change_confirm_button);
    if (f == null) {
      throw missing(rootView, R.id.jbuser_phone_change_confirm_button);
    }
    TextView g = ViewBindings.findChildViewById(rootView, R.id.jbuser_phone_change_smscode_get_view);
    if (g == null) {
      throw missing(rootView, R.id.jbuser_phone_change_smscode_get_view);
    }
    // The cast runs only after every lookup succeeded, so a root of another type surfaces as
    // ClassCastException, not as a missing view.
    return new JbuserActivityChangePhoneBinding((LinearLayout) rootView, b, c, d, e, f, g);
  }

  /**
   * Returns instead of throwing, so each caller writes throw missing(...) and the branch visibly
   * ends. getResourceName yields the full package:type/entry form of the ID for the message.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
