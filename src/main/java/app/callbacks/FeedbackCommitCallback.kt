/*
 * Handles the reply to a feedback submission: both outcomes clear the edit view's submitting flag,
 * then pass the result, or null on HTTP error, to onCommitResult.
 */
package app.callbacks

import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.widget.FeedbackEditView
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import app.download2.DownloadObserver

class FeedbackCommitCallback(val editView: FeedbackEditView) : DownloadObserver<Any>() {
    override fun onSuccess(value: Any) {
        (value as FeedbackCommitResult).also {
            editView.submitting = false
            FeedbackEditView.onCommitResult(editView, it)
        }
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        editView.submitting = false
        FeedbackEditView.onCommitResult(editView, null)
    }
}
