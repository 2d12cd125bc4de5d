/*
 * Forwarding source that returns exactly what the wrapped source read, including -1 at end of
 * stream.
 */
package app.download

import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ProgressSource(delegate: Source) : ForwardingSource(delegate) {

    override fun read(sink: Buffer, byteCount: Long): Long {
        val length = super.read(sink, byteCount)

        return length
    }

}
