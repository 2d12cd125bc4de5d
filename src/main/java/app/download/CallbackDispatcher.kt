/*
 * Passes download events to an optional listener. postError runs the listener on the handler's
 * thread, while start and success are called directly on the caller's thread.
 */
package app.download

import android.os.Handler
import java.io.File

internal class CallbackDispatcher(val handler: Handler?, val listener: DownloadListener2?) {
    var lastProgress: Long = 0

    fun postError(errMsg: String) {
        handler?.post {
            listener?.onError(errMsg)
        }
    }

    fun dispatchStart() {
        listener?.onStart()
    }

    fun dispatchSuccess(file: File) {
        listener?.onSuccess(file)
    }
}
