/*
 * Binds the dialog_user_common layout: a LinearLayout root holding content, title, negative and
 * positive TextViews. The inflate overloads create the tree detached, optionally attach it, then
 * call bind, which resolves the four ids in that order and throws naming the first one absent.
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

public final class DialogUserCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView negativeView;

  @NonNull
  public final TextView positiveView;

  public DialogUserCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView, @NonNull TextView titleView, @NonNull TextView negativeView, @NonNull TextView positiveView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.titleView = titleView;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root built without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; addView below does the attaching, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_common_dialog_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.user_common_dialog_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.user_dialog_protocol_negative_view;
      TextView negativeView = ViewBindings.findChildViewById(rootView, id);
      if (negativeView == null) {
        break missingId;
      }
      id = R.id.user_dialog_protocol_positive_view;
      TextView positiveView = ViewBindings.findChildViewById(rootView, id);
      if (positiveView == null) {
        break missingId;
      }
      return new DialogUserCommonBinding((LinearLayout) rootView, contentView, titleView, negativeView, positiveView);
    }
    // id still holds the constant that failed, so the message names that resource; for example, if
    // the content view is found but the title is not, the title id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
