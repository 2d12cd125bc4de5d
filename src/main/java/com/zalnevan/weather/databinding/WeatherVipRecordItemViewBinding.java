/*
 * Binds the weather_vip_record_item_view layout, a LinearLayout with title, fee, time and method
 * text views. bind fetches each by id and throws immediately when one is absent, using the private
 * missing helper to build a NullPointerException with the resource name. When all four exist, it
 * casts the root and constructs the binding. inflate produces the tree and always hands it to
 * bind.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dranerel.weather.R;

/** Binding of layout/weather_vip_record_item_view.xml. */
public final class WeatherVipRecordItemViewBinding implements ViewBinding {
  /**
   * Public field, also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView vipRecordItemTitleView;

  @NonNull
  public final TextView vipRecordItemFeeView;

  @NonNull
  public final TextView vipRecordItemTimeView;

  @NonNull
  public final TextView vipRecordItemMethodView;

  public WeatherVipRecordItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView vipRecordItemTitleView, @NonNull TextView vipRecordItemFeeView, @NonNull TextView vipRecordItemTimeView, @NonNull TextView vipRecordItemMethodView) {
    this.rootView = rootView;
    this.vipRecordItemTitleView = vipRecordItemTitleView;
    this.vipRecordItemFeeView = vipRecordItemFeeView;
    this.vipRecordItemTimeView = vipRecordItemTimeView;
    this.vipRecordItemMethodView = vipRecordItemMethodView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherVipRecordItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent has no nullability annotation; with attachToParent true it must be non-null for
   * addView.
   */
  @NonNull
  public static WeatherVipRecordItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_vip_record_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherVipRecordItemViewBinding bind(@NonNull View rootView) {
    // Lookups run in title, fee, time, method order, so the first absent view in that order is the
    // one reported.
    TextView vipRecordItemTitleView = ViewBindings.findChildViewById(rootView, R.id.vip_record_item_title_view);
    if (vipRecordItemTitleView == null) {
      throw missing(rootView, R.id.vip_record_item_title_view);
    }
    TextView vipRecordItemFeeView = ViewBindings.findChildViewById(rootView, R.id.vip_record_item_fee_view);
    if (vipRecordItemFeeView == null) {
      throw missing(rootView, R.id.vip_record_item_fee_view);
    }
    TextView vipRecordItemTimeView = ViewBindings.findChildViewById(rootView, R.id.vip_record_item_time_view);
    if (vipRecordItemTimeView == null) {
      throw missing(rootView, R.id.vip_record_item_time_view);
    }
    TextView vipRecordItemMethodView = ViewBindings.findChildViewById(rootView, R.id.vip_record_item_method_view);
    if (vipRecordItemMethodView == null) {
      throw missing(rootView, R.id.vip_record_item_method_view);
    }
    // Reached only when all four lookups returned views; the cast fails with ClassCastException
    // for a root that is not a LinearLayout.
    return new WeatherVipRecordItemViewBinding((LinearLayout) rootView, vipRecordItemTitleView, vipRecordItemFeeView, vipRecordItemTimeView, vipRecordItemMethodView);
  }

  /**
   * Returns rather than throws, so each call site in bind uses throw missing(...), which ends that
   * branch for the compiler.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
