/*
 * Binds the view_data_loading layout, which has no children looked up by id, so the binding holds
 * only its RelativeLayout root.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class ViewDataLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewDataLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_data_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation before the cast, which throws
    // ClassCastException for a non-RelativeLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewDataLoadingBinding((RelativeLayout) rootView);
  }
}
