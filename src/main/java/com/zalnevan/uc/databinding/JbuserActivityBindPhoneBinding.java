/*
 * Binds the bind-phone screen's layout. bind first requires a title view that it does not keep,
 * then looks up nine child views one by one and throws on the first one absent. The constructor
 * stores those views and also fills four shorter-named fields with the same view objects, so both
 * names reach one view. Both inflate overloads inflate without attaching, optionally add the root
 * to a parent, and end in bind.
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

/** Binding of layout/jbuser_activity_bind_phone.xml. */
public final class JbuserActivityBindPhoneBinding implements ViewBinding {
  /**
   * Public here, unlike the private root field of the permission bindings; getRoot returns this
   * same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView jbuserBindPhoneConfirmButton;

  @NonNull
  public final LinearLayout jbuserBindPhoneHasBindContainer;

  @NonNull
  public final LinearLayout jbuserBindPhoneNoBindContainer;

  @NonNull
  public final ClearEditText jbuserBindPhonePhoneEditText;

  @NonNull
  public final TextView jbuserBindPhonePhoneTextView;

  @NonNull
  public final AppCompatEditText jbuserBindPhoneSmscodeEditText;

  @NonNull
  public final ConstraintLayout jbuserBindPhoneStatusViewHolder;

  @NonNull
  public final JBUIAlphaImageView jbuserBindPhoneTitleBackView;

  @NonNull
  public final TextView jbuserPhoneChangeSmscodeGetView;

  /**
   * Same view as jbuserBindPhoneConfirmButton; the constructor fills both fields from one
   * argument.
   */
  @NonNull
  public final JBUIRoundTextView confirmButton;

  /**
   * Same view as jbuserBindPhoneHasBindContainer.
   */
  @NonNull
  public final LinearLayout phoneInfoLayout;

  /**
   * Same view as jbuserBindPhoneNoBindContainer.
   */
  @NonNull
  public final LinearLayout phoneInputLayout;

  /**
   * Same view as jbuserBindPhonePhoneTextView.
   */
  @NonNull
  public final TextView phoneText;

  /**
   * Public, so a caller can build an instance from views it already holds; the four alias fields
   * are filled from these arguments, not looked up.
   */
  public JbuserActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull JBUIRoundTextView jbuserBindPhoneConfirmButton, @NonNull LinearLayout jbuserBindPhoneHasBindContainer, @NonNull LinearLayout jbuserBindPhoneNoBindContainer, @NonNull ClearEditText jbuserBindPhonePhoneEditText, @NonNull TextView jbuserBindPhonePhoneTextView, @NonNull AppCompatEditText jbuserBindPhoneSmscodeEditText, @NonNull ConstraintLayout jbuserBindPhoneStatusViewHolder, @NonNull JBUIAlphaImageView jbuserBindPhoneTitleBackView, @NonNull TextView jbuserPhoneChangeSmscodeGetView) {
    this.rootView = rootView;
    this.jbuserBindPhoneConfirmButton = jbuserBindPhoneConfirmButton;
    this.jbuserBindPhoneHasBindContainer = jbuserBindPhoneHasBindContainer;
    this.jbuserBindPhoneNoBindContainer = jbuserBindPhoneNoBindContainer;
    this.jbuserBindPhonePhoneEditText = jbuserBindPhonePhoneEditText;
    this.jbuserBindPhonePhoneTextView = jbuserBindPhonePhoneTextView;
    this.jbuserBindPhoneSmscodeEditText = jbuserBindPhoneSmscodeEditText;
    this.jbuserBindPhoneStatusViewHolder = jbuserBindPhoneStatusViewHolder;
    this.jbuserBindPhoneTitleBackView = jbuserBindPhoneTitleBackView;
    this.jbuserPhoneChangeSmscodeGetView = jbuserPhoneChangeSmscodeGetView;
    // These aliases are paired with the assignments above; changing one assignment without its
    // pair makes the two names point at different views.
    this.confirmButton = jbuserBindPhoneConfirmButton;
    this.phoneInfoLayout = jbuserBindPhoneHasBindContainer;
    this.phoneInputLayout = jbuserBindPhoneNoBindContainer;
    this.phoneText = jbuserBindPhonePhoneTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's root rather than the parent comes back; when
    // attachToParent is true, the root is added by hand and the parent must be non-null.
    View root = inflater.inflate(R.layout.jbuser_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The title view must exist for bind to succeed, even though it is not stored in any field.
    if (ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_title_title_view) == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_title_title_view);
    }
    // Each lookup throws at once if its view is absent, so when both the confirm button and the
    // phone edit text are absent, only the button's id is reported.
    JBUIRoundTextView jbuserBindPhoneConfirmButton = ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_confirm_button);
    if (jbuserBindPhoneConfirmButton == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_confirm_button);
    }
    LinearLayout jbuserBindPhoneHasBindContainer = ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_has_bind_container);
    if (jbuserBindPhoneHasBindContainer == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_has_bind_container);
    }
    LinearLayout jbuserBindPhoneNoBindContainer = ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_no_bind_container);
    if (jbuserBindPhoneNoBindContainer == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_no_bind_container);
    }
    ClearEditText jbuserBindPhonePhoneEditText = ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_phone_edit_text);
    if (jbuserBindPhonePhoneEditText == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_phone_edit_text);
    }
    TextView jbuserBindPhonePhoneTextView = ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_phone_text_view);
    if (jbuserBindPhonePhoneTextView == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_phone_text_view);
    }
    AppCompatEditText jbuserBindPhoneSmscodeEditText = ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_smscode_edit_text);
    if (jbuserBindPhoneSmscodeEditText == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_smscode_edit_text);
    }
    ConstraintLayout jbuserBindPhoneStatusViewHolder = ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_status_view_holder);
    if (jbuserBindPhoneStatusViewHolder == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_status_view_holder);
    }
    JBUIAlphaImageView jbuserBindPhoneTitleBackView = ViewBindings.findChildViewById(rootView, R.id.jbuser_bind_phone_title_back_view);
    if (jbuserBindPhoneTitleBackView == null) {
      throw missing(rootView, R.id.jbuser_bind_phone_title_back_view);
    }
    TextView jbuserPhoneChangeSmscodeGetView = ViewBindings.findChildViewById(rootView, R.id.jbuser_phone_change_smscode_get_view);
    if (jbuserPhoneChangeSmscodeGetView == null) {
      throw missing(rootView, R.id.jbuser_phone_change_smscode_get_view);
    }
    // The root must be a LinearLayout for this cast; the nine found views are passed in the
    // constructor's parameter order.
    return new JbuserActivityBindPhoneBinding((LinearLayout) rootView, jbuserBindPhoneConfirmButton, jbuserBindPhoneHasBindContainer, jbuserBindPhoneNoBindContainer, jbuserBindPhonePhoneEditText, jbuserBindPhonePhoneTextView, jbuserBindPhoneSmscodeEditText, jbuserBindPhoneStatusViewHolder, jbuserBindPhoneTitleBackView, jbuserPhoneChangeSmscodeGetView);
  }

  /**
   * Returns the exception rather than throwing it; bind throws it, so the message names the
   * resource of the absent id.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
