package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Stores the widget problem guide views. Each is set once and never reassigned.
 */
public final class ActivityWidgetProblemGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * answerList comes before questionList. Both are RecyclerView, so swapping them still compiles.
   */
  public ActivityWidgetProblemGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answerList, @NonNull RecyclerView questionList,
      @NonNull View dividerView, @NonNull RelativeLayout bottomLayout) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.questionList = questionList;
    this.dividerView = dividerView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
