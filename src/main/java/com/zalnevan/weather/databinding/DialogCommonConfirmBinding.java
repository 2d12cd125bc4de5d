/*
 * Binds a confirmation dialog layout rooted in a LinearLayout, exposing its title, content and
 * confirm texts. inflate creates the tree and passes it to bind, which looks up the three texts by
 * id and throws if any is absent.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class DialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commonConfirmDialogTitleView;

  @NonNull
  public final TextView commonConfirmDialogContentView;

  @NonNull
  public final TextView commonConfirmDialogConfirmView;

  /**
   * Assigns the three texts unchecked; bind calls it only after all of them were found.
   */
  public DialogCommonConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView commonConfirmDialogTitleView, @NonNull TextView commonConfirmDialogContentView, @NonNull TextView commonConfirmDialogConfirmView) {
    this.rootView = rootView;
    this.commonConfirmDialogTitleView = commonConfirmDialogTitleView;
    this.commonConfirmDialogContentView = commonConfirmDialogContentView;
    this.commonConfirmDialogConfirmView = commonConfirmDialogConfirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater, so parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error path can name the first missing text view.
    int id;
    // Reaching the return means the title, content and confirm lookups all succeeded; the cast
    // there expects the root to be a LinearLayout.
    missingId: {
      id = R.id.common_confirm_dialog_title_view;
      TextView commonConfirmDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirmDialogTitleView == null) {
        break missingId;
      }
      id = R.id.common_confirm_dialog_content_view;
      TextView commonConfirmDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirmDialogContentView == null) {
        break missingId;
      }
      id = R.id.common_confirm_dialog_confirm_view;
      TextView commonConfirmDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (commonConfirmDialogConfirmView == null) {
        break missingId;
      }
      return new DialogCommonConfirmBinding((LinearLayout) rootView, commonConfirmDialogTitleView, commonConfirmDialogContentView, commonConfirmDialogConfirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, for instance, the content view is missing, the title lookup has already passed and the
    // message names the content view through getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
