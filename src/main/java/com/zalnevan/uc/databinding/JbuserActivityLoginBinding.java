/*
 * Holds typed references to every view of the login layout that callers work with: inputs,
 * buttons, the protocol checkbox and the alternative login icons. inflate creates the layout and
 * delegates to bind, which resolves each ID in declaration order and throws on the first absent
 * one. Only a fully resolved set of views reaches the constructor, so every field is non-null once
 * the object exists.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.uc.R;

/** Binding of layout/jbuser_activity_login.xml. */
public final class JbuserActivityLoginBinding implements ViewBinding {
  /**
   * Same object that bind received and getRoot returns, narrowed to LinearLayout by the cast in
   * bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared only as View, so a view of any class under this ID satisfies bind.
   */
  @NonNull
  public final View jbuserLoginStatusViewHolder;

  @NonNull
  public final ImageView jbuserLoginTitleBackView;

  @NonNull
  public final EditText jbuserLoginPhoneEditText;

  @NonNull
  public final EditText jbuserLoginSmscodeEditText;

  @NonNull
  public final TextView jbuserLoginSmscodeButtonView;

  @NonNull
  public final TextView jbuserLoginLoginButton;

  @NonNull
  public final LinearLayout jbuserLoginProtocolContainer;

  @NonNull
  public final CheckBox jbuserLoginProtocolCheckbox;

  @NonNull
  public final TextView jbuserLoginProtocolView;

  @NonNull
  public final ImageView jbuserLoginTypeWechatView;

  @NonNull
  public final ImageView jbuserLoginTypeOnekeyView;

  /**
   * Assigns the views as passed; unlike bind it verifies nothing, so direct callers must supply
   * real views from one tree.
   */
  public JbuserActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull View jbuserLoginStatusViewHolder, @NonNull ImageView jbuserLoginTitleBackView, @NonNull EditText jbuserLoginPhoneEditText, @NonNull EditText jbuserLoginSmscodeEditText, @NonNull TextView jbuserLoginSmscodeButtonView, @NonNull TextView jbuserLoginLoginButton, @NonNull LinearLayout jbuserLoginProtocolContainer, @NonNull CheckBox jbuserLoginProtocolCheckbox, @NonNull TextView jbuserLoginProtocolView, @NonNull ImageView jbuserLoginTypeWechatView, @NonNull ImageView jbuserLoginTypeOnekeyView) {
    this.rootView = rootView;
    this.jbuserLoginStatusViewHolder = jbuserLoginStatusViewHolder;
    this.jbuserLoginTitleBackView = jbuserLoginTitleBackView;
    this.jbuserLoginPhoneEditText = jbuserLoginPhoneEditText;
    this.jbuserLoginSmscodeEditText = jbuserLoginSmscodeEditText;
    this.jbuserLoginSmscodeButtonView = jbuserLoginSmscodeButtonView;
    this.jbuserLoginLoginButton = jbuserLoginLoginButton;
    this.jbuserLoginProtocolContainer = jbuserLoginProtocolContainer;
    this.jbuserLoginProtocolCheckbox = jbuserLoginProtocolCheckbox;
    this.jbuserLoginProtocolView = jbuserLoginProtocolView;
    this.jbuserLoginTypeWechatView = jbuserLoginTypeWechatView;
    this.jbuserLoginTypeOnekeyView = jbuserLoginTypeOnekeyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached anywhere.
   */
  @NonNull
  public static JbuserActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than parent, which is what
    // bind must receive. Attaching is done by hand afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.jbuser_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup infers its type from the variable it is assigned to. A view found under this ID
    // but of an incompatible class throws ClassCastException here rather than producing null.
    View jbuserLoginStatusViewHolder = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_status_view_holder);
    // Checks stop at the first absent ID. For example, a layout lacking both the phone and
    // SMS-code fields reports only jbuser_login_phone_edit_text, because that lookup runs first.
    if (jbuserLoginStatusViewHolder == null) {
      throw missing(rootView, R.id.jbuser_login_status_view_holder);
    }
    ImageView jbuserLoginTitleBackView = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_title_back_view);
    if (jbuserLoginTitleBackView == null) {
      throw missing(rootView, R.id.jbuser_login_title_back_view);
    }
    EditText jbuserLoginPhoneEditText = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_phone_edit_text);
    if (jbuserLoginPhoneEditText == null) {
      throw missing(rootView, R.id.jbuser_login_phone_edit_text);
    }
    EditText jbuserLoginSmscodeEditText = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_smscode_edit_text);
    if (jbuserLoginSmscodeEditText == null) {
      throw missing(rootView, R.id.jbuser_login_smscode_edit_text);
    }
    TextView jbuserLoginSmscodeButtonView = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_smscode_button_view);
    if (jbuserLoginSmscodeButtonView == null) {
      throw missing(rootView, R.id.jbuser_login_smscode_button_view);
    }
    TextView jbuserLoginLoginButton = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_login_button);
    if (jbuserLoginLoginButton == null) {
      throw missing(rootView, R.id.jbuser_login_login_button);
    }
    LinearLayout jbuserLoginProtocolContainer = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_protocol_container);
    if (jbuserLoginProtocolContainer == null) {
      throw missing(rootView, R.id.jbuser_login_protocol_container);
    }
    CheckBox jbuserLoginProtocolCheckbox = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_protocol_checkbox);
    if (jbuserLoginProtocolCheckbox == null) {
      throw missing(rootView, R.id.jbuser_login_protocol_checkbox);
    }
    TextView jbuserLoginProtocolView = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_protocol_view);
    if (jbuserLoginProtocolView == null) {
      throw missing(rootView, R.id.jbuser_login_protocol_view);
    }
    ImageView jbuserLoginTypeWechatView = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_type_wechat_view);
    if (jbuserLoginTypeWechatView == null) {
      throw missing(rootView, R.id.jbuser_login_type_wechat_view);
    }
    ImageView jbuserLoginTypeOnekeyView = ViewBindings.findChildViewById(rootView, R.id.jbuser_login_type_onekey_view);
    if (jbuserLoginTypeOnekeyView == null) {
      throw missing(rootView, R.id.jbuser_login_type_onekey_view);
    }
    // The root is cast only after all twelve children are found, so a root of another type is
    // reported as ClassCastException, not as a missing view.
    return new JbuserActivityLoginBinding((LinearLayout) rootView, jbuserLoginStatusViewHolder, jbuserLoginTitleBackView, jbuserLoginPhoneEditText, jbuserLoginSmscodeEditText, jbuserLoginSmscodeButtonView, jbuserLoginLoginButton, jbuserLoginProtocolContainer, jbuserLoginProtocolCheckbox, jbuserLoginProtocolView, jbuserLoginTypeWechatView, jbuserLoginTypeOnekeyView);
  }

  /**
   * Builds the exception rather than throwing it, so call sites read throw missing(...) and end
   * the branch. The message carries the full resource name of the ID that was not found.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
