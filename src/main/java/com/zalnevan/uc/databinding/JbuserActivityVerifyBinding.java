/*
 * Wraps the verify layout, whose only stored view is its WebView root. There is only the
 * three-argument inflate. bind does no child lookup and only casts, so a root that is not a
 * WebView throws ClassCastException, never a missing-view NullPointerException.
 */
package com.zalnevan.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.uc.R;

/** Binding of layout/jbuser_activity_verify.xml: the root is the captcha WebView itself. */
public final class JbuserActivityVerifyBinding implements ViewBinding {
  @NonNull
  public final WebView rootView;

  @NonNull
  public final WebView b;

  public JbuserActivityVerifyBinding(@NonNull WebView rootView, @NonNull WebView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jbuser_activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserActivityVerifyBinding bind(@NonNull View rootView) {
    // Both fields receive the same object, so b and getRoot() are interchangeable.
    return new JbuserActivityVerifyBinding((WebView) rootView, (WebView) rootView);
  }
}
