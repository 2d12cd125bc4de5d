/*
 * Binds the weather_alert_dialog_layout layout, a LinearLayout with a title background image, a
 * title, a MaxHeightScrollView, an AlignTextView for content and a confirm text view. inflate
 * produces the tree, and bind resolves these five children by id in that order. Only four are
 * stored, since the scroll view is checked but not kept. Any absent child makes bind throw a
 * NullPointerException naming its resource id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.common.widget.AlignTextView;
import com.zalnevan.weather.common.widget.MaxHeightScrollView;
import dranerel.weather.R;

/** Binding for layout/weather_alert_dialog_layout.xml. */
public final class WeatherAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weatherAlertDialogConfirmView;

  /**
   * Custom AlignTextView; bind fails unless a view exists under
   * R.id.weather_alert_dialog_content_view.
   */
  @NonNull
  public final AlignTextView weatherAlertDialogContentView;

  /**
   * Image looked up first in bind, so its id is reported whenever it is absent.
   */
  @NonNull
  public final ImageView weatherAlertDialogTitleBg;

  @NonNull
  public final TextView weatherAlertDialogTitleView;

  public WeatherAlertDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView weatherAlertDialogConfirmView, @NonNull AlignTextView weatherAlertDialogContentView, @NonNull ImageView weatherAlertDialogTitleBg, @NonNull TextView weatherAlertDialogTitleView) {
    this.rootView = rootView;
    this.weatherAlertDialogConfirmView = weatherAlertDialogConfirmView;
    this.weatherAlertDialogContentView = weatherAlertDialogContentView;
    this.weatherAlertDialogTitleBg = weatherAlertDialogTitleBg;
    this.weatherAlertDialogTitleView = weatherAlertDialogTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created unattached; parent, when given, only shapes its layout params until
    // addView runs.
    View root = inflater.inflate(R.layout.weather_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      id = R.id.weather_alert_dialog_title_bg;
      ImageView weatherAlertDialogTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogTitleBg == null) {
        break missingId;
      }
      id = R.id.weather_alert_dialog_title_view;
      TextView weatherAlertDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogTitleView == null) {
        break missingId;
      }
      // The scroll view must be present for bind to succeed, but it is not a field, so it cannot
      // be reached through this binding.
      id = R.id.weather_alert_dialog_scroll_view;
      MaxHeightScrollView weatherAlertDialogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogScrollView == null) {
        break missingId;
      }
      id = R.id.weather_alert_dialog_content_view;
      AlignTextView weatherAlertDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogContentView == null) {
        break missingId;
      }
      id = R.id.weather_alert_dialog_confirm_view;
      TextView weatherAlertDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertDialogConfirmView == null) {
        break missingId;
      }
      // Arguments follow the constructor's order, not the lookup order: confirm, content, title
      // background, title.
      return new WeatherAlertDialogLayoutBinding((LinearLayout) rootView, weatherAlertDialogConfirmView, weatherAlertDialogContentView, weatherAlertDialogTitleBg, weatherAlertDialogTitleView);
    }
    // id holds the last value assigned before the break; e.g. if only the content view is missing,
    // it is R.id.weather_alert_dialog_content_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
