/*
 * A ViewBinding for the content list item layout that declares only getRoot and holds no view
 * fields.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedbackContentListItemBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
