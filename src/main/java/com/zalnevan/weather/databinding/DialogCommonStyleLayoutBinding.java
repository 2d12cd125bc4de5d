/*
 * Binds a dialog layout rooted in a LinearLayout that has a title, a content text and two choice
 * texts, one negative and one positive. Both inflate overloads delegate to bind, which finds the
 * four texts by id in order and either returns a binding or throws naming the first one missing.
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

public final class DialogCommonStyleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commonDialogTitleView;

  @NonNull
  public final TextView commonDialogContentView;

  @NonNull
  public final TextView dialogProtocolNegativeView;

  @NonNull
  public final TextView dialogProtocolPositiveView;

  /**
   * Stores the four texts without checks; bind provides them only after every lookup has
   * succeeded.
   */
  public DialogCommonStyleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView commonDialogTitleView, @NonNull TextView commonDialogContentView, @NonNull TextView dialogProtocolNegativeView, @NonNull TextView dialogProtocolPositiveView) {
    this.rootView = rootView;
    this.commonDialogTitleView = commonDialogTitleView;
    this.commonDialogContentView = commonDialogContentView;
    this.dialogProtocolNegativeView = dialogProtocolNegativeView;
    this.dialogProtocolPositiveView = dialogProtocolPositiveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; with attachToParent true the root is added by addView, so parent
   * must then be non-null.
   */
  @NonNull
  public static DialogCommonStyleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_style_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonStyleLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so it names whichever view made the block exit early.
    int id;
    // Lookup order is title, content, negative, positive; if both choice views are missing, only
    // the negative one is reported because the block exits at the first null.
    missingId: {
      id = R.id.common_dialog_title_view;
      TextView commonDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogTitleView == null) {
        break missingId;
      }
      id = R.id.common_dialog_content_view;
      TextView commonDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogContentView == null) {
        break missingId;
      }
      id = R.id.dialog_protocol_negative_view;
      TextView dialogProtocolNegativeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogProtocolNegativeView == null) {
        break missingId;
      }
      id = R.id.dialog_protocol_positive_view;
      TextView dialogProtocolPositiveView = ViewBindings.findChildViewById(rootView, id);
      if (dialogProtocolPositiveView == null) {
        break missingId;
      }
      // The cast requires the root passed to bind to be a LinearLayout.
      return new DialogCommonStyleLayoutBinding((LinearLayout) rootView, commonDialogTitleView, commonDialogContentView, dialogProtocolNegativeView, dialogProtocolPositiveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned with a null field; the missing view is reported by its resource name
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
