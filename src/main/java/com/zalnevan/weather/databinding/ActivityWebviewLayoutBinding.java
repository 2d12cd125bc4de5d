/*
 * Holds direct references to the views of the activity_webview_layout layout so callers skip
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by id in a fixed order and builds the binding, or throws if any child
 * is absent. The empty and loading sub-layouts are wrapped in their own binding objects rather
 * than stored as raw views.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;
import com.zalnevan.weather.module.web.widget.WebProgressBar;

public final class ActivityWebviewLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to LinearLayout, so a different root type fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout webviewCloseContainer;

  @NonNull
  public final ImageView webviewTitleBack;

  /**
   * Binding for the included empty-state layout, built by bind from the view that carries the
   * webview_data_empty id.
   */
  @NonNull
  public final ViewDataEmptyBinding webviewDataEmpty;

  /**
   * Same as webviewDataEmpty, but for the included loading layout.
   */
  @NonNull
  public final ViewDataLoadingBinding webviewDataLoading;

  @NonNull
  public final WebProgressBar webviewProgressBar;

  @NonNull
  public final View webviewStatusBar;

  @NonNull
  public final ImageView webviewCloseView;

  @NonNull
  public final ImageView webviewTitleRefresh;

  @NonNull
  public final TextView webviewTitleView;

  @NonNull
  public final WebView webviewWebview;

  /**
   * Stores the views as given without checking them; bind is the path that looks each one up in a
   * single tree.
   */
  public ActivityWebviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout webviewCloseContainer, @NonNull ImageView webviewTitleBack, @NonNull ViewDataEmptyBinding webviewDataEmpty, @NonNull ViewDataLoadingBinding webviewDataLoading, @NonNull WebProgressBar webviewProgressBar, @NonNull View webviewStatusBar, @NonNull ImageView webviewCloseView, @NonNull ImageView webviewTitleRefresh, @NonNull TextView webviewTitleView, @NonNull WebView webviewWebview) {
    this.rootView = rootView;
    this.webviewCloseContainer = webviewCloseContainer;
    this.webviewTitleBack = webviewTitleBack;
    this.webviewDataEmpty = webviewDataEmpty;
    this.webviewDataLoading = webviewDataLoading;
    this.webviewProgressBar = webviewProgressBar;
    this.webviewStatusBar = webviewStatusBar;
    this.webviewCloseView = webviewCloseView;
    this.webviewTitleRefresh = webviewTitleRefresh;
    this.webviewTitleView = webviewTitleView;
    this.webviewWebview = webviewWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root;
    // parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.activity_webview_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view; reaching
    // the return means all ten children were found.
    missingId: {
      id = R.id.webview_close_container;
      LinearLayout webviewCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewCloseContainer == null) {
        break missingId;
      }
      id = R.id.webview_title_back;
      ImageView webviewTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleBack == null) {
        break missingId;
      }
      id = R.id.webview_data_empty;
      View webviewDataEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (webviewDataEmptyView == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class, and any exception that
      // class throws propagates out of this method.
      ViewDataEmptyBinding webviewDataEmpty = ViewDataEmptyBinding.bind(webviewDataEmptyView);
      id = R.id.webview_data_loading;
      View webviewDataLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webviewDataLoadingView == null) {
        break missingId;
      }
      ViewDataLoadingBinding webviewDataLoading = ViewDataLoadingBinding.bind(webviewDataLoadingView);
      id = R.id.webview_progress_bar;
      WebProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }
      id = R.id.webview_status_bar;
      View webviewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewStatusBar == null) {
        break missingId;
      }
      id = R.id.webview_close_view;
      ImageView webviewCloseView = ViewBindings.findChildViewById(rootView, id);
      if (webviewCloseView == null) {
        break missingId;
      }
      id = R.id.webview_title_refresh;
      ImageView webviewTitleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleRefresh == null) {
        break missingId;
      }
      id = R.id.webview_title_view;
      TextView webviewTitleView = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleView == null) {
        break missingId;
      }
      id = R.id.webview_webview;
      WebView webviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewWebview == null) {
        break missingId;
      }
      return new ActivityWebviewLayoutBinding((LinearLayout) rootView, webviewCloseContainer, webviewTitleBack, webviewDataEmpty, webviewDataLoading, webviewProgressBar, webviewStatusBar, webviewCloseView, webviewTitleRefresh, webviewTitleView, webviewWebview);
    }
    // Example: if webview_title_back is absent, id still holds that resource, getResourceName
    // gives a name ending in id/webview_title_back, and the exception message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
