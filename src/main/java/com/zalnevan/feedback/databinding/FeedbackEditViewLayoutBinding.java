/*
 * Holds the views of the feedback edit form as fields: the text field, commit control, contact
 * row, image area and its title, and four picture slots. The constructor only assigns its
 * arguments, and each slot arrives already wrapped as a FeedbackUploadImageItemBinding. getRoot
 * returns the view passed in first.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedbackEditViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText feedbackEditViewEditText;

  /**
   * Same EditText as feedbackEditViewEditText, since both fields are assigned from one constructor
   * argument.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView commitView;

  @NonNull
  public final LinearLayout contactContainerView;

  @NonNull
  public final TextView contactCopyView;

  @NonNull
  public final TextView contactNumberView;

  @NonNull
  public final LinearLayout imagesContainerView;

  @NonNull
  public final TextView imagesTitleView;

  /**
   * Picture slots in order 1 to 4; each wraps one upload-image item whose own bind has already
   * checked its close, image and progress children.
   */
  @NonNull
  public final FeedbackUploadImageItemBinding pictureLayout1;

  @NonNull
  public final FeedbackUploadImageItemBinding pictureLayout2;

  @NonNull
  public final FeedbackUploadImageItemBinding pictureLayout3;

  @NonNull
  public final FeedbackUploadImageItemBinding pictureLayout4;

  /**
   * Takes every view of the layout, including one binding for each of the four picture slots.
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
    // Parameter order differs from field order, so the assignments pair arguments with fields by
    // name; swapping two arguments of the same type would still compile but attach the wrong view.
    this.rootView = rootView;
    this.feedbackEditViewEditText = feedbackEditViewEditText;
    this.editText = feedbackEditViewEditText;
    this.commitView = feedbackEditViewCommitView;
    this.contactContainerView = feedbackEditViewContactContainer;
    this.contactCopyView = feedbackEditViewContactCopy;
    this.contactNumberView = feedbackEditViewContactNumber;
    this.imagesContainerView = feedbackEditViewImagesContainer;
    this.imagesTitleView = feedbackEditViewImagesTitle;
    this.pictureLayout1 = feedbackEditViewPicture1;
    this.pictureLayout2 = feedbackEditViewPicture2;
    this.pictureLayout3 = feedbackEditViewPicture3;
    this.pictureLayout4 = feedbackEditViewPicture4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
