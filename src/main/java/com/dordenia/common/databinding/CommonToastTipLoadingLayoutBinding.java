/*
 * View binding for the loading toast layout. inflate builds the view tree and hands it to bind.
 * bind looks up the message TextView by id and keeps it with the root LinearLayout.
 */
package com.dordenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordenia.common.R;

/** The loading toast: a progress bar over its message text. */
public final class CommonToastTipLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonToastTipCenterContent;

  private CommonToastTipLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView commonToastTipCenterContent) {
    this.rootView = rootView;
    this.commonToastTipCenterContent = commonToastTipCenterContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToastTipLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params.
    // It is attached explicitly below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.common_toast_tip_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToastTipLoadingLayoutBinding bind(@NonNull View rootView) {
    TextView content = ViewBindings.findChildViewById(rootView, R.id.common_toast_tip_center_content);
    if (content == null) {
      // Fails fast with the resource name of the missing id when the layout lacks the message
      // view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.common_toast_tip_center_content));
    }
    // The cast requires the layout's root to be a LinearLayout, otherwise it throws
    // ClassCastException.
    return new CommonToastTipLoadingLayoutBinding((LinearLayout) rootView, content);
  }
}
