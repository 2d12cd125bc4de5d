/*
 * Holds a RelativeLayout root and five children: an icon, a progress container, a progress bar, an
 * action text and a message text. There is no inflate or bind method here, so the caller must look
 * the views up and pass them to the constructor. getRoot returns the root typed as a plain View.
 */
package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CalendarGuideInstallDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView messageText;

  public CalendarGuideInstallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull RelativeLayout progressLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView actionText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.actionText = actionText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
