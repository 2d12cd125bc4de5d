/*
 * Binds the activity_telle_dex layout, a CoordinatorLayout root holding an AMap MapView and a
 * ConstraintLayout. Around them sit a title bar with back and confirm views, a location button, a
 * search row built on the app's ClearEditText, a cancel TextView and a RecyclerView for results.
 * inflate creates the root and passes it to bind. bind walks the child ids in a fixed order and
 * either builds the binding or throws naming the first absent id. After that, each view is read
 * from a final field, and the private root is read through getRoot.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.amap.api.maps.MapView;
import com.zalnevan.weather.home.module.main.widget.ClearEditText;
import dranerel.weather.R;

/** Binding for layout/activity_telle_dex.xml. */
public final class ActivityTelleDexBinding implements ViewBinding {
  /**
   * Private, so the CoordinatorLayout root is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout actLocModConstrain;

  @NonNull
  public final View actLocModStatusView;

  /**
   * The AMap SDK's MapView is only stored here; the binding makes no call on it.
   */
  @NonNull
  public final MapView actLocModMapView;

  @NonNull
  public final RelativeLayout actLocModRlTitle;

  @NonNull
  public final ImageView actLocModBackView;

  @NonNull
  public final TextView actLocModTitleTvConfirm;

  @NonNull
  public final LinearLayout actLocModLlContainer;

  @NonNull
  public final ImageView actLocModLocBtn;

  @NonNull
  public final LinearLayout actLocModLlEdit;

  @NonNull
  public final ImageView actLocModIvSearch;

  /**
   * The app's ClearEditText is matched by id like any other view.
   */
  @NonNull
  public final ClearEditText actLocModEdSearch;

  @NonNull
  public final TextView actLocModTvSearch;

  @NonNull
  public final ImageView actLocModIvEditArrow;

  @NonNull
  public final TextView actLocModTvBottomCancel;

  @NonNull
  public final RecyclerView actLocModRvPoiResult;

  /**
   * Fifteen child parameters repeat types: four ImageView, three TextView and two LinearLayout. A
   * swap within one type compiles but binds the wrong view, so direct callers must follow this
   * order exactly.
   */
  public ActivityTelleDexBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout actLocModConstrain, @NonNull View actLocModStatusView, @NonNull MapView actLocModMapView, @NonNull RelativeLayout actLocModRlTitle, @NonNull ImageView actLocModBackView, @NonNull TextView actLocModTitleTvConfirm, @NonNull LinearLayout actLocModLlContainer, @NonNull ImageView actLocModLocBtn, @NonNull LinearLayout actLocModLlEdit, @NonNull ImageView actLocModIvSearch, @NonNull ClearEditText actLocModEdSearch, @NonNull TextView actLocModTvSearch, @NonNull ImageView actLocModIvEditArrow, @NonNull TextView actLocModTvBottomCancel, @NonNull RecyclerView actLocModRvPoiResult) {
    this.rootView = rootView;
    this.actLocModConstrain = actLocModConstrain;
    this.actLocModStatusView = actLocModStatusView;
    this.actLocModMapView = actLocModMapView;
    this.actLocModRlTitle = actLocModRlTitle;
    this.actLocModBackView = actLocModBackView;
    this.actLocModTitleTvConfirm = actLocModTitleTvConfirm;
    this.actLocModLlContainer = actLocModLlContainer;
    this.actLocModLocBtn = actLocModLocBtn;
    this.actLocModLlEdit = actLocModLlEdit;
    this.actLocModIvSearch = actLocModIvSearch;
    this.actLocModEdSearch = actLocModEdSearch;
    this.actLocModTvSearch = actLocModTvSearch;
    this.actLocModIvEditArrow = actLocModIvEditArrow;
    this.actLocModTvBottomCancel = actLocModTvBottomCancel;
    this.actLocModRvPoiResult = actLocModRvPoiResult;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelleDexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelleDexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the new CoordinatorLayout; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_telle_dex, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelleDexBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the failing view. For
    // example, if act_loc_mod_ed_search is absent, the eleven lookups before it succeed, the
    // remaining ones are skipped, and the message names that id.
    missingId: {
      id = R.id.act_loc_mod_constrain;
      ConstraintLayout actLocModConstrain = ViewBindings.findChildViewById(rootView, id);
      if (actLocModConstrain == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_status_view;
      View actLocModStatusView = ViewBindings.findChildViewById(rootView, id);
      if (actLocModStatusView == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_map_view;
      // findChildViewById's generic result is cast to the AMap MapView at this assignment, so
      // another class under this id throws ClassCastException.
      MapView actLocModMapView = ViewBindings.findChildViewById(rootView, id);
      if (actLocModMapView == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_rl_title;
      RelativeLayout actLocModRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (actLocModRlTitle == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_back_view;
      ImageView actLocModBackView = ViewBindings.findChildViewById(rootView, id);
      if (actLocModBackView == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_title_view;
      TextView actLocModTitleView = ViewBindings.findChildViewById(rootView, id);
      if (actLocModTitleView == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_title_tv_confirm;
      TextView actLocModTitleTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (actLocModTitleTvConfirm == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_ll_container;
      LinearLayout actLocModLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (actLocModLlContainer == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_loc_btn;
      ImageView actLocModLocBtn = ViewBindings.findChildViewById(rootView, id);
      if (actLocModLocBtn == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_ll_edit;
      LinearLayout actLocModLlEdit = ViewBindings.findChildViewById(rootView, id);
      if (actLocModLlEdit == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_iv_search;
      ImageView actLocModIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (actLocModIvSearch == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_ed_search;
      // A view under this id must be the app's ClearEditText or a subclass, or the assignment
      // throws ClassCastException.
      ClearEditText actLocModEdSearch = ViewBindings.findChildViewById(rootView, id);
      if (actLocModEdSearch == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_tv_search;
      TextView actLocModTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (actLocModTvSearch == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_iv_edit_arrow;
      ImageView actLocModIvEditArrow = ViewBindings.findChildViewById(rootView, id);
      if (actLocModIvEditArrow == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_tv_bottom_cancel;
      TextView actLocModTvBottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (actLocModTvBottomCancel == null) {
        break missingId;
      }
      id = R.id.act_loc_mod_rv_poi_result;
      RecyclerView actLocModRvPoiResult = ViewBindings.findChildViewById(rootView, id);
      if (actLocModRvPoiResult == null) {
        break missingId;
      }
      // The cast requires the layout's top element to be a CoordinatorLayout; arguments follow the
      // constructor's order.
      return new ActivityTelleDexBinding((CoordinatorLayout) rootView, actLocModConstrain, actLocModStatusView, actLocModMapView, actLocModRlTitle, actLocModBackView, actLocModTitleTvConfirm, actLocModLlContainer, actLocModLocBtn, actLocModLlEdit, actLocModIvSearch, actLocModEdSearch, actLocModTvSearch, actLocModIvEditArrow, actLocModTvBottomCancel, actLocModRvPoiResult);
    }
    // Reached only after a break; getResourceName converts id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
