/*
 * Handles an error from the picture compress-and-upload chain that TaskRunnable starts. The
 * throwable is ignored; the selected image loses its upload id and is put in upload state 2, and
 * the edit view redraws its image views.
 */
package app.callbacks;

import com.zalnevan.feedback.objects.FeedbackSelectedImage;
import com.zalnevan.feedback.widget.FeedbackEditView;

import io.reactivex.functions.Consumer;

public final class FeedbackErrorConsumer implements Consumer<Object> {
    public final FeedbackEditView editView;
    public final FeedbackSelectedImage selectedImage;

    @Override
    public final void accept(Object obj) {
        FeedbackSelectedImage feedbackSelectedImage = selectedImage;
        FeedbackEditView feedbackEditView = editView;
        Throwable th = (Throwable) obj;
        int defaultValue = FeedbackEditView.DEFAULT_VALUE;
        feedbackSelectedImage.setImageUploadId(null);
        feedbackSelectedImage.setImageUploadState(2);
        // The redraw comes last so the views read the id and state just set.
        feedbackEditView.refreshImageViews();
    }

    public FeedbackErrorConsumer(FeedbackSelectedImage feedbackSelectedImage, FeedbackEditView feedbackEditView) {
        this.selectedImage = feedbackSelectedImage;
        this.editView = feedbackEditView;
    }
}
