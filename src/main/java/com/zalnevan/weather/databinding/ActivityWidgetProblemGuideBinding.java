/*
 * Binds the activity_widget_problem_guide layout: a LinearLayout root holding two RecyclerViews, a
 * status holder view and a back-button container. inflate builds the tree and passes it to bind,
 * which finds the four children by id. If any is absent, bind fails fast with a
 * NullPointerException naming the first one.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class ActivityWidgetProblemGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The two lists use distinct ids (_1 and _2); swapping the constructor arguments would still
   * compile because both are RecyclerView.
   */
  @NonNull
  public final RecyclerView widgetProblemGuideRecyclerView1;

  @NonNull
  public final RecyclerView widgetProblemGuideRecyclerView2;

  @NonNull
  public final View widgetProblemGuideStatusHolderView;

  @NonNull
  public final RelativeLayout widgetProblemGuideTitleBackView;

  /**
   * Plain field assignment with no validation; use bind to get a binding whose views all come from
   * one inflated tree.
   */
  public ActivityWidgetProblemGuideBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView widgetProblemGuideRecyclerView1, @NonNull RecyclerView widgetProblemGuideRecyclerView2, @NonNull View widgetProblemGuideStatusHolderView, @NonNull RelativeLayout widgetProblemGuideTitleBackView) {
    this.rootView = rootView;
    this.widgetProblemGuideRecyclerView1 = widgetProblemGuideRecyclerView1;
    this.widgetProblemGuideRecyclerView2 = widgetProblemGuideRecyclerView2;
    this.widgetProblemGuideStatusHolderView = widgetProblemGuideStatusHolderView;
    this.widgetProblemGuideTitleBackView = widgetProblemGuideTitleBackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetProblemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetProblemGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; the view is attached below if
    // requested, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_widget_problem_guide, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetProblemGuideBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call and fall through to the error
    // path, with id already pointing at the failed view.
    missingId: {
      id = R.id.widget_problem_guide_recycler_view_1;
      RecyclerView widgetProblemGuideRecyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideRecyclerView1 == null) {
        break missingId;
      }
      id = R.id.widget_problem_guide_recycler_view_2;
      RecyclerView widgetProblemGuideRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideRecyclerView2 == null) {
        break missingId;
      }
      id = R.id.widget_problem_guide_status_holder_view;
      View widgetProblemGuideStatusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideStatusHolderView == null) {
        break missingId;
      }
      id = R.id.widget_problem_guide_title_back_view;
      RelativeLayout widgetProblemGuideTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (widgetProblemGuideTitleBackView == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityWidgetProblemGuideBinding((LinearLayout) rootView, widgetProblemGuideRecyclerView1, widgetProblemGuideRecyclerView2, widgetProblemGuideStatusHolderView, widgetProblemGuideTitleBackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
