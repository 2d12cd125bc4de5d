/*
 * Binds the fifteen_daily_detail_card_view layout by inflating it straight into a required parent
 * and treating that parent as the root. bind then finds the RecyclerView by id below the given
 * root and builds the binding. If the RecyclerView is not found, bind throws a
 * NullPointerException naming the missing id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class FifteenDailyDetailCardViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate, that is the parent container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView fifteenDailyCondRecyclerView;

  public FifteenDailyDetailCardViewBinding(@NonNull View rootView, @NonNull RecyclerView fifteenDailyCondRecyclerView) {
    this.rootView = rootView;
    this.fifteenDailyCondRecyclerView = fifteenDailyCondRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FifteenDailyDetailCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This check gives a NullPointerException with the message parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind is given parent
    // rather than a new root.
    inflater.inflate(R.layout.fifteen_daily_detail_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FifteenDailyDetailCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fifteen_daily_cond_recycler_view;
      RecyclerView fifteenDailyCondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyCondRecyclerView == null) {
        break missingId;
      }
      return new FifteenDailyDetailCardViewBinding((View) rootView, fifteenDailyCondRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
