/*
 * Binds the profile screen's views: status holder, back button, avatar, ID and name rows, and the
 * revoke and logout rows. Callers obtain an instance from inflate or from bind on an existing
 * root. bind looks up each child by ID in a fixed order and throws a NullPointerException naming
 * the first one missing. Only then does it call the constructor, so every final field is set and
 * non-null.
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

/** Binding of layout/jbuser_activity_profile.xml. */
public final class JbuserActivityProfileBinding implements ViewBinding {
  /**
   * The object given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class under this ID passes bind.
   */
  @NonNull
  public final View jbuserProfileStatusViewHolder;

  @NonNull
  public final ImageView jbuserProfileTitleBackView;

  @NonNull
  public final LinearLayout jbuserProfileAvatarContainer;

  @NonNull
  public final ImageView jbuserProfileAvatarImage;

  @NonNull
  public final LinearLayout jbuserProfileUseridContainer;

  /**
   * Filled from the view with ID jbuser_profile_userid_text_view, not from an ID matching this
   * field's name.
   */
  @NonNull
  public final TextView jbuserProfileAliasText;

  @NonNull
  public final LinearLayout jbuserProfileUsernameContainer;

  /**
   * Filled from the view with ID jbuser_profile_username_text_view.
   */
  @NonNull
  public final TextView jbuserProfileNickText;

  @NonNull
  public final LinearLayout jbuserProfileRevokeContainer;

  @NonNull
  public final LinearLayout jbuserProfileLogoutContainer;

  public JbuserActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull View jbuserProfileStatusViewHolder, @NonNull ImageView jbuserProfileTitleBackView, @NonNull LinearLayout jbuserProfileAvatarContainer, @NonNull ImageView jbuserProfileAvatarImage, @NonNull LinearLayout jbuserProfileUseridContainer, @NonNull TextView jbuserProfileAliasText, @NonNull LinearLayout jbuserProfileUsernameContainer, @NonNull TextView jbuserProfileNickText, @NonNull LinearLayout jbuserProfileRevokeContainer, @NonNull LinearLayout jbuserProfileLogoutContainer) {
    this.rootView = rootView;
    this.jbuserProfileStatusViewHolder = jbuserProfileStatusViewHolder;
    this.jbuserProfileTitleBackView = jbuserProfileTitleBackView;
    this.jbuserProfileAvatarContainer = jbuserProfileAvatarContainer;
    this.jbuserProfileAvatarImage = jbuserProfileAvatarImage;
    this.jbuserProfileUseridContainer = jbuserProfileUseridContainer;
    this.jbuserProfileAliasText = jbuserProfileAliasText;
    this.jbuserProfileUsernameContainer = jbuserProfileUsernameContainer;
    this.jbuserProfileNickText = jbuserProfileNickText;
    this.jbuserProfileRevokeContainer = jbuserProfileRevokeContainer;
    this.jbuserProfileLogoutContainer = jbuserProfileLogoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserActivityProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, which bind requires.
    // Attachment follows manually, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.jbuser_activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityProfileBinding bind(@NonNull View rootView) {
    // findChildViewById looks only at the root's descendants, so a root that is not a ViewGroup
    // finds nothing and fails on this first ID. The result type comes from the assigned variable,
    // so a wrong view class throws ClassCastException.
    View jbuserProfileStatusViewHolder = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_status_view_holder);
    if (jbuserProfileStatusViewHolder == null) {
      throw missing(rootView, R.id.jbuser_profile_status_view_holder);
    }
    ImageView jbuserProfileTitleBackView = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_title_back_view);
    if (jbuserProfileTitleBackView == null) {
      throw missing(rootView, R.id.jbuser_profile_title_back_view);
    }
    LinearLayout jbuserProfileAvatarContainer = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_avatar_container);
    if (jbuserProfileAvatarContainer == null) {
      throw missing(rootView, R.id.jbuser_profile_avatar_container);
    }
    ImageView jbuserProfileAvatarImage = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_avatar_image);
    if (jbuserProfileAvatarImage == null) {
      throw missing(rootView, R.id.jbuser_profile_avatar_image);
    }
    LinearLayout jbuserProfileUseridContainer = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_userid_container);
    if (jbuserProfileUseridContainer == null) {
      throw missing(rootView, R.id.jbuser_profile_userid_container);
    }
    TextView jbuserProfileAliasText = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_userid_text_view);
    if (jbuserProfileAliasText == null) {
      throw missing(rootView, R.id.jbuser_profile_userid_text_view);
    }
    LinearLayout jbuserProfileUsernameContainer = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_username_container);
    if (jbuserProfileUsernameContainer == null) {
      throw missing(rootView, R.id.jbuser_profile_username_container);
    }
    TextView jbuserProfileNickText = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_username_text_view);
    if (jbuserProfileNickText == null) {
      throw missing(rootView, R.id.jbuser_profile_username_text_view);
    }
    LinearLayout jbuserProfileRevokeContainer = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_revoke_container);
    if (jbuserProfileRevokeContainer == null) {
      throw missing(rootView, R.id.jbuser_profile_revoke_container);
    }
    LinearLayout jbuserProfileLogoutContainer = ViewBindings.findChildViewById(rootView, R.id.jbuser_profile_logout_container);
    if (jbuserProfileLogoutContainer == null) {
      throw missing(rootView, R.id.jbuser_profile_logout_container);
    }
    // The LinearLayout cast happens after all ten children were found, so an unexpected root type
    // fails with ClassCastException rather than a missing-view error.
    return new JbuserActivityProfileBinding((LinearLayout) rootView, jbuserProfileStatusViewHolder, jbuserProfileTitleBackView, jbuserProfileAvatarContainer, jbuserProfileAvatarImage, jbuserProfileUseridContainer, jbuserProfileAliasText, jbuserProfileUsernameContainer, jbuserProfileNickText, jbuserProfileRevokeContainer, jbuserProfileLogoutContainer);
  }

  /**
   * Returned, not thrown, so each guard reads throw missing(...); the message names the ID by its
   * full resource name.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
