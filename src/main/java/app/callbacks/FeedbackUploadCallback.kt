/*
 * Handles the reply to uploading one selected feedback image: success stores the returned image
 * id, an HTTP error clears it, and both set the upload state to 2 and redraw the edit view's
 * images.
 */
package app.callbacks

import com.zalnevan.feedback.objects.FeedbackSelectedImage
import com.zalnevan.feedback.objects.FeedbackUploadResult
import com.zalnevan.feedback.widget.FeedbackEditView
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import app.download2.DownloadObserver

class FeedbackUploadCallback(val image: FeedbackSelectedImage, val editView: FeedbackEditView) :
    DownloadObserver<Any>() {
    override fun onSuccess(value: Any) {
        (value as FeedbackUploadResult).also {
            image.imageUploadId = it.imageId
            image.imageUploadState = 2
            editView.refreshImageViews()
        }
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        image.imageUploadId = null
        // Same state as on success, so only the null id tells a failed upload apart.
        image.imageUploadState = 2
        editView.refreshImageViews()
    }
}
