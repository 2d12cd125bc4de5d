/*
 * Binds an update dialog layout rooted in a LinearLayout: cancel, confirm and close controls,
 * title and message texts, and a ProgressBar with a text for the progress value. The inflate
 * overloads build the tree and delegate to bind, which can also wrap an existing tree. bind
 * resolves all seven children by id in a fixed order and returns a binding only when every one is
 * present, otherwise it throws naming the first absent id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class AppUpdateDialogViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView updateDialogButtonCancel;

  @NonNull
  public final ImageView updateDialogButtonClose;

  @NonNull
  public final TextView updateDialogButtonConfirm;

  @NonNull
  public final TextView updateDialogContentMessageContent;

  @NonNull
  public final TextView updateDialogContentTitleContent;

  /**
   * Paired by name with updateDialogProgressValue; the binding only holds both references, so any
   * progress shown in them is set by the caller.
   */
  @NonNull
  public final ProgressBar updateDialogProgressBar;

  @NonNull
  public final TextView updateDialogProgressValue;

  /**
   * Stores all seven views as given; only bind guarantees they were found in the layout.
   */
  public AppUpdateDialogViewBinding(@NonNull LinearLayout rootView, @NonNull TextView updateDialogButtonCancel, @NonNull ImageView updateDialogButtonClose, @NonNull TextView updateDialogButtonConfirm, @NonNull TextView updateDialogContentMessageContent, @NonNull TextView updateDialogContentTitleContent, @NonNull ProgressBar updateDialogProgressBar, @NonNull TextView updateDialogProgressValue) {
    this.rootView = rootView;
    this.updateDialogButtonCancel = updateDialogButtonCancel;
    this.updateDialogButtonClose = updateDialogButtonClose;
    this.updateDialogButtonConfirm = updateDialogButtonConfirm;
    this.updateDialogContentMessageContent = updateDialogContentMessageContent;
    this.updateDialogContentTitleContent = updateDialogContentTitleContent;
    this.updateDialogProgressBar = updateDialogProgressBar;
    this.updateDialogProgressValue = updateDialogProgressValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the caller decides where the
   * detached root goes.
   */
  @NonNull
  public static AppUpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs layout params during inflation; attaching happens through addView
   * afterwards and therefore requires parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static AppUpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_update_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogViewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it is the id of the view that was not found.
    int id;
    // The seven lookups follow the constructor's argument order; the first null leaves this block,
    // and the cast on the return needs rootView to be a LinearLayout.
    missingId: {
      id = R.id.update_dialog_button_cancel;
      TextView updateDialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogButtonCancel == null) {
        break missingId;
      }
      id = R.id.update_dialog_button_close;
      ImageView updateDialogButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogButtonClose == null) {
        break missingId;
      }
      id = R.id.update_dialog_button_confirm;
      TextView updateDialogButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogButtonConfirm == null) {
        break missingId;
      }
      id = R.id.update_dialog_content_message_content;
      TextView updateDialogContentMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogContentMessageContent == null) {
        break missingId;
      }
      id = R.id.update_dialog_content_title_content;
      TextView updateDialogContentTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogContentTitleContent == null) {
        break missingId;
      }
      id = R.id.update_dialog_progress_bar;
      ProgressBar updateDialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogProgressBar == null) {
        break missingId;
      }
      id = R.id.update_dialog_progress_value;
      TextView updateDialogProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogProgressValue == null) {
        break missingId;
      }
      return new AppUpdateDialogViewBinding((LinearLayout) rootView, updateDialogButtonCancel, updateDialogButtonClose, updateDialogButtonConfirm, updateDialogContentMessageContent, updateDialogContentTitleContent, updateDialogProgressBar, updateDialogProgressValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the resource name, such as one ending in id/update_dialog_progress_bar when
    // the bar is the first missing view, means no partially bound dialog is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
