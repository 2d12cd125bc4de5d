/*
 * Declares a ViewBinding with no fields or factory methods; its getRoot method returns null.
 */
package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLayoutRefreshHeaderBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
