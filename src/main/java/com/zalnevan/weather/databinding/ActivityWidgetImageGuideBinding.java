/*
 * Gives typed access to the five child views of the activity_widget_image_guide layout, whose root
 * is a LinearLayout. The inflate overloads build the view tree and pass it to bind. bind looks the
 * children up by id, throws a NullPointerException naming the first one not found, and otherwise
 * constructs the binding with the cast root.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class ActivityWidgetImageGuideBinding implements ViewBinding {
  /**
   * Set only through the constructor; bind supplies the inflated root cast to LinearLayout, which
   * throws ClassCastException for any other root type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout widgetImageGuideContentContainer;

  @NonNull
  public final View widgetImageGuideStatusHolderView;

  @NonNull
  public final RelativeLayout widgetImageGuideTitleBackView;

  @NonNull
  public final TextView widgetImageGuideTitleView;

  @NonNull
  public final TextView widgetTvGuideBackPre;

  public ActivityWidgetImageGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout widgetImageGuideContentContainer, @NonNull View widgetImageGuideStatusHolderView, @NonNull RelativeLayout widgetImageGuideTitleBackView, @NonNull TextView widgetImageGuideTitleView, @NonNull TextView widgetTvGuideBackPre) {
    this.rootView = rootView;
    this.widgetImageGuideContentContainer = widgetImageGuideContentContainer;
    this.widgetImageGuideStatusHolderView = widgetImageGuideStatusHolderView;
    this.widgetImageGuideTitleBackView = widgetImageGuideTitleBackView;
    this.widgetImageGuideTitleView = widgetImageGuideTitleView;
    this.widgetTvGuideBackPre = widgetTvGuideBackPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetImageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetImageGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the returned root equal to the
    // layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_widget_image_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetImageGuideBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in this order; a break leaves id on the missing one so the message
    // below can name it.
    missingId: {
      id = R.id.widget_image_guide_content_container;
      LinearLayout widgetImageGuideContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideContentContainer == null) {
        break missingId;
      }
      id = R.id.widget_image_guide_status_holder_view;
      View widgetImageGuideStatusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideStatusHolderView == null) {
        break missingId;
      }
      id = R.id.widget_image_guide_title_back_view;
      RelativeLayout widgetImageGuideTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideTitleBackView == null) {
        break missingId;
      }
      id = R.id.widget_image_guide_title_view;
      TextView widgetImageGuideTitleView = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageGuideTitleView == null) {
        break missingId;
      }
      id = R.id.widget_tv_guide_back_pre;
      TextView widgetTvGuideBackPre = ViewBindings.findChildViewById(rootView, id);
      if (widgetTvGuideBackPre == null) {
        break missingId;
      }
      return new ActivityWidgetImageGuideBinding((LinearLayout) rootView, widgetImageGuideContentContainer, widgetImageGuideStatusHolderView, widgetImageGuideTitleBackView, widgetImageGuideTitleView, widgetTvGuideBackPre);
    }
    // Example: with widget_tv_guide_back_pre missing but the four earlier views present, id holds
    // that resource and the message ends with id/widget_tv_guide_back_pre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
