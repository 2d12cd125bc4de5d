package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the feedback edit view layout, with a plain View as its root.
 */
public final class FeedbackEditViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText feedbackEditViewEditText;

  /**
   * Takes every view of the layout, including one binding for each of the four picture slots. Only
   * the root and the edit text are kept as fields.
   */
  public FeedbackEditViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView feedbackEditViewCommitView,
      @NonNull LinearLayout feedbackEditViewContactContainer,
      @NonNull TextView feedbackEditViewContactCopy,
      @NonNull TextView feedbackEditViewContactNumber,
      @NonNull EditText feedbackEditViewEditText,
      @NonNull LinearLayout feedbackEditViewImagesContainer,
      @NonNull TextView feedbackEditViewImagesTitle,
      @NonNull FeedbackUploadImageItemBinding feedbackEditViewPicture1,
      @NonNull FeedbackUploadImageItemBinding feedbackEditViewPicture2,
      @NonNull FeedbackUploadImageItemBinding feedbackEditViewPicture3,
      @NonNull FeedbackUploadImageItemBinding feedbackEditViewPicture4) {
    this.rootView = rootView;
    this.feedbackEditViewEditText = feedbackEditViewEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
