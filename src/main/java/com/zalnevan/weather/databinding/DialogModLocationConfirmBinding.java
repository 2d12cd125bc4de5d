/*
 * Gives typed access to the root LinearLayout and the four TextViews of the
 * dialog_mod_location_confirm layout. Either inflate overload builds the tree unattached,
 * optionally adds it to a parent, and passes the root to bind. bind looks the four children up by
 * id and throws if any is absent, so a binding returned by bind has every field set.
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
import dranerel.weather.R;

/** Binding for layout/dialog_mod_location_confirm.xml. */
public final class DialogModLocationConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modLocDialogContentView;

  @NonNull
  public final TextView modLocDialogProtocolNegativeView;

  @NonNull
  public final TextView modLocDialogProtocolPositiveView;

  @NonNull
  public final TextView modLocDialogTitleView;

  public DialogModLocationConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView modLocDialogContentView, @NonNull TextView modLocDialogProtocolNegativeView, @NonNull TextView modLocDialogProtocolPositiveView, @NonNull TextView modLocDialogTitleView) {
    this.rootView = rootView;
    this.modLocDialogContentView = modLocDialogContentView;
    this.modLocDialogProtocolNegativeView = modLocDialogProtocolNegativeView;
    this.modLocDialogProtocolPositiveView = modLocDialogProtocolPositiveView;
    this.modLocDialogTitleView = modLocDialogTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModLocationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no layout params from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModLocationConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false even when attaching, so inflate returns the layout's own root
    // rather than the parent; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_mod_location_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModLocationConfirmBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id naming
    // the first view not found; lookups run title, content, negative, positive.
    missingId: {
      id = R.id.mod_loc_dialog_title_view;
      TextView modLocDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (modLocDialogTitleView == null) {
        break missingId;
      }
      id = R.id.mod_loc_dialog_content_view;
      TextView modLocDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (modLocDialogContentView == null) {
        break missingId;
      }
      id = R.id.mod_loc_dialog_protocol_negative_view;
      TextView modLocDialogProtocolNegativeView = ViewBindings.findChildViewById(rootView, id);
      if (modLocDialogProtocolNegativeView == null) {
        break missingId;
      }
      id = R.id.mod_loc_dialog_protocol_positive_view;
      TextView modLocDialogProtocolPositiveView = ViewBindings.findChildViewById(rootView, id);
      if (modLocDialogProtocolPositiveView == null) {
        break missingId;
      }
      // Reached only when all four lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogModLocationConfirmBinding((LinearLayout) rootView, modLocDialogContentView, modLocDialogProtocolNegativeView, modLocDialogProtocolPositiveView, modLocDialogTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
