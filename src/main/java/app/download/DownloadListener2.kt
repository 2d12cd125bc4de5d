/*
 * Receives a download's events, from start through byte progress to a finished file or an error.
 */
package app.download

import java.io.File

interface DownloadListener2 {

    fun onStart()

    fun onProgress(progress: Long, total: Long)

    fun onSuccess(file: File)

    fun onError(errMsg: String)
}
