/*
 * Binds the dialog_notification_tip layout: a RelativeLayout root with a close ImageView plus
 * cancel and confirm TextViews. inflate builds the tree and hands its root to bind. bind resolves
 * the three children by id and returns the binding, or throws a NullPointerException naming the
 * first id that is missing.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class DialogNotificationTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogNotificationIvClose;

  @NonNull
  public final TextView dialogNotificationTvCancelView;

  @NonNull
  public final TextView dialogNotificationTvConfirmView;

  /**
   * Cancel comes before confirm; both are TextView, so the compiler would not catch a swapped
   * pair.
   */
  public DialogNotificationTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogNotificationIvClose, @NonNull TextView dialogNotificationTvCancelView, @NonNull TextView dialogNotificationTvConfirmView) {
    this.rootView = rootView;
    this.dialogNotificationIvClose = dialogNotificationIvClose;
    this.dialogNotificationTvCancelView = dialogNotificationTvCancelView;
    this.dialogNotificationTvConfirmView = dialogNotificationTvConfirmView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the return value is the layout root, which bind casts to RelativeLayout;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_notification_tip, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationTipBinding bind(@NonNull View rootView) {
    int id;
    // The close icon is checked first, then cancel, then confirm; the first null stops the checks
    // with id set to that view.
    missingId: {
      id = R.id.dialog_notification_iv_close;
      ImageView dialogNotificationIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationIvClose == null) {
        break missingId;
      }
      id = R.id.dialog_notification_tv_cancel_view;
      TextView dialogNotificationTvCancelView = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationTvCancelView == null) {
        break missingId;
      }
      id = R.id.dialog_notification_tv_confirm_view;
      TextView dialogNotificationTvConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationTvConfirmView == null) {
        break missingId;
      }
      return new DialogNotificationTipBinding((RelativeLayout) rootView, dialogNotificationIvClose, dialogNotificationTvCancelView, dialogNotificationTvConfirmView);
    }
    // Example: with dialog_notification_tv_confirm_view absent, id ends on it and the message ends
    // with id/dialog_notification_tv_confirm_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
