package app.download

import android.os.Handler

internal class CallbackDispatcher(val postError: Handler?, val listener: DownloadListener2) {
    var lastProgress: Long = 0

    fun postError(errMsg: String) {
        postError?.post {
            listener.onError(errMsg)
        }
    }
}
