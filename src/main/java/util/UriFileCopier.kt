/*
 * Copies the content behind a URI into a file through the application's content resolver, reading
 * and writing in 4096-byte chunks. It returns the file on success, and null for a null argument, a
 * stream that cannot be opened or any throwable during the copy.
 */
package util

import android.net.Uri
import com.dordenia.common.utils.ChartUtils
import core.ListUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object UriFileCopier {
    var startTime: Long = System.currentTimeMillis()

    // Copy content from a URI to a file.
    @JvmStatic
    fun copyUriToFile(uri: Uri?, file: File?): File? {
        if (uri == null || file == null) return null
        val applicationContext = ListUtils.application.applicationContext

        var inputStream: InputStream? = null
        var fout: FileOutputStream? = null
        try {
            inputStream = applicationContext.contentResolver.openInputStream(uri)
            if (inputStream == null) {
                return null
            }
            fout = FileOutputStream(file)
            val bufferSize = 4096
            val bufs = ByteArray(bufferSize)
            val bis = BufferedInputStream(inputStream, bufferSize)
            val bos = BufferedOutputStream(fout, bufferSize)
            var i: Int
            // read returns -1 at end of stream; each pass writes only the i bytes actually read,
            // e.g. a 10000-byte source is copied as 4096, 4096 and 1808.
            while (bis.read(bufs, 0, bufferSize).also { i = it } != -1) {
                bos.write(bufs, 0, i)
            }
            bos.flush()
            bis.close()
            bos.close()
        } catch (ignored: Throwable) {
            return null
        } finally {
            ChartUtils.closeSafely(inputStream)
            ChartUtils.closeSafely(fout)
        }
        return file
    }


}
