/*
 * Response body that takes its type and length from the wrapped body but reads its bytes through a
 * ProgressSource. source() builds the buffered wrapper on the first call and caches it. Every
 * later call then shares one buffer and read position; a fresh buffer per call would lose bytes
 * already pulled into the old one.
 */
package app.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

internal class ProgressResponseBody(private val delegate: ResponseBody) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun source(): BufferedSource {
        val source = bufferedSource
        if (source != null) {
            return source
        }

        val progressSource = ProgressSource(delegate.source())
        val newSource = progressSource.buffer()
        bufferedSource = newSource
        return newSource
    }
}
