/*
 * Receives the compressed picture file from ImageCompressEmitter and uploads it. A null file gets
 * the same reset as FeedbackErrorConsumer: no upload id, state 2 and a view refresh. Otherwise the
 * file's absolute path is stored on the selected image and read back. The file is then sent as a
 * multipart form part to the feedback upload service on an io thread, and the response goes to
 * FeedbackUploadCallback on the main thread.
 */
package app.callbacks;

import app.scheduler.MainThreadSchedulers;
import com.zalnevan.feedback.objects.FeedbackSelectedImage;
import com.zalnevan.feedback.widget.FeedbackEditView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import api.FeedbackApi;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class FeedbackFileConsumer implements Consumer<Object> {
    public final FeedbackEditView editView;
    public final FeedbackSelectedImage selectedImage;

    @Override
    public final void accept(Object obj) {
        FeedbackSelectedImage param = selectedImage;
        FeedbackEditView feedbackEditView = editView;
        File file = (File) obj;
        int defaultValue = FeedbackEditView.DEFAULT_VALUE;
        if (file == null) {
            param.setImageUploadId(null);
            param.setImageUploadState(2);
            feedbackEditView.refreshImageViews();
            return;
        }
        param.setImageCompressPath(file.getAbsolutePath());
        String imageCompressPath = param.getImageCompressPath();
        // The path is read back from the selected image rather than from the file, so a null or
        // empty stored path skips the upload and leaves the upload state untouched in this method.
        if (!(imageCompressPath == null || imageCompressPath.length() == 0)) {
            FeedbackUploadCallback callback = new FeedbackUploadCallback(param, feedbackEditView);
            String imageCompressPath2 = param.getImageCompressPath();
            File file2 = new File(imageCompressPath2);
            RequestBody requestBody = RequestBody.Companion.create(file2, MediaType.Companion.parse("multipart/form-data"));
            // The part is sent under the form field image, with the file's base name as its
            // filename.
            MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("image", file2.getName(), requestBody);
            int apiDefaultValue = FeedbackApi.DEFAULT_VALUE;
            FeedbackApi.FeedbackApiHolder.INSTANCE.getService().uploadImage(part).observeOn(MainThreadSchedulers.getMainThreadScheduler()).subscribeOn(Schedulers.io()).subscribe(callback);
        }
    }

    public FeedbackFileConsumer(FeedbackSelectedImage feedbackSelectedImage, FeedbackEditView feedbackEditView) {
        this.selectedImage = feedbackSelectedImage;
        this.editView = feedbackEditView;
    }
}
