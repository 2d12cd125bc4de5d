package com.dordenia.common.utils

import java.io.Closeable

object IoUtils {
    /** Closes a stream, reader or process pipe, ignoring null and any failure. */
    @JvmStatic fun closeSafely(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Throwable) {
        }
    }
}
