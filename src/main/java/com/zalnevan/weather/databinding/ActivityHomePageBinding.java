/*
 * Binds the activity_home_page layout, whose root is a DrawerLayout holding a content FrameLayout,
 * the app's CommonTabLayout and a menu FrameLayout. inflate produces the root view and hands it to
 * bind. bind checks the three required containers in order and builds the binding, or throws
 * naming the first absent one. The same DrawerLayout instance serves both as the root returned by
 * getRoot and as the public drawerLayout field.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.home.tab.CommonTabLayout;
import dranerel.weather.R;

/** Binding for layout/activity_home_page.xml. */
public final class ActivityHomePageBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root through getRoot or through drawerLayout, which bind
   * sets to the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout homePageContentContainer;

  @NonNull
  public final CommonTabLayout homePageTabContainer;

  @NonNull
  public final FrameLayout homePageMenuContainer;

  /**
   * The first two parameters share the DrawerLayout type; bind passes the same view for both.
   */
  public ActivityHomePageBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout homePageContentContainer, @NonNull CommonTabLayout homePageTabContainer, @NonNull FrameLayout homePageMenuContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.homePageContentContainer = homePageContentContainer;
    this.homePageTabContainer = homePageTabContainer;
    this.homePageMenuContainer = homePageMenuContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the new DrawerLayout rather than the parent;
    // attaching, if wanted, happens just below.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // break leaves this block and skips the return, so control only reaches the throw after a
    // lookup fails.
    missingId: {
      id = R.id.home_page_content_container;
      FrameLayout homePageContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePageContentContainer == null) {
        break missingId;
      }
      id = R.id.home_page_tab_container;
      CommonTabLayout homePageTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePageTabContainer == null) {
        break missingId;
      }
      id = R.id.home_page_menu_container;
      FrameLayout homePageMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePageMenuContainer == null) {
        break missingId;
      }
      // rootView is passed twice because the root itself is the drawer. The cast throws
      // ClassCastException if the layout's top element is not a DrawerLayout.
      return new ActivityHomePageBinding((DrawerLayout) rootView, (DrawerLayout) rootView, homePageContentContainer, homePageTabContainer, homePageMenuContainer);
    }
    // Converts the numeric id held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
