/*
 * Binds the advertise_bai_text_chain_view layout: a LinearLayout root with an inner container, a
 * TextSwitcher for the title and a close ImageView. inflate builds the tree, and bind resolves the
 * three children by id. The binding is constructed only when all three are present; otherwise bind
 * throws a NullPointerException with the first missing id's name.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class AdvertiseBaiTextChainViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adBaiTextChainContainerView;

  /**
   * Held as TextSwitcher; a view of another type under this id makes bind fail with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TextSwitcher adBaiTextChainTitleView;

  @NonNull
  public final ImageView adBaiTextChainCloseView;

  public AdvertiseBaiTextChainViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adBaiTextChainContainerView, @NonNull TextSwitcher adBaiTextChainTitleView, @NonNull ImageView adBaiTextChainCloseView) {
    this.rootView = rootView;
    this.adBaiTextChainContainerView = adBaiTextChainContainerView;
    this.adBaiTextChainTitleView = adBaiTextChainTitleView;
    this.adBaiTextChainCloseView = adBaiTextChainCloseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseBaiTextChainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseBaiTextChainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the value passed to bind; attaching to
    // parent happens next, and only on request.
    View root = inflater.inflate(R.layout.advertise_bai_text_chain_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseBaiTextChainViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, then title, then close; the first that returns null ends the block
    // with id left on it.
    missingId: {
      id = R.id.ad_bai_text_chain_container_view;
      LinearLayout adBaiTextChainContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adBaiTextChainContainerView == null) {
        break missingId;
      }
      id = R.id.ad_bai_text_chain_title_view;
      TextSwitcher adBaiTextChainTitleView = ViewBindings.findChildViewById(rootView, id);
      if (adBaiTextChainTitleView == null) {
        break missingId;
      }
      id = R.id.ad_bai_text_chain_close_view;
      ImageView adBaiTextChainCloseView = ViewBindings.findChildViewById(rootView, id);
      if (adBaiTextChainCloseView == null) {
        break missingId;
      }
      // The root is cast to LinearLayout here, so the layout root must stay that type.
      return new AdvertiseBaiTextChainViewBinding((LinearLayout) rootView, adBaiTextChainContainerView, adBaiTextChainTitleView, adBaiTextChainCloseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
