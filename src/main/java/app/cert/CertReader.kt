package app.cert

import app.download.DownloadListener2
import app.log.AppUtils
import core.ListUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import sdkinit.OaidSdkInit

/**
 * Loads a PEM certificate either from the download directory or from assets.
 */
object CertReader {
    val downloadCallback: DownloadListener2 = CertDownloadCallback()

    /**
     * Returns the certificate PEM string (may be empty). Tries the downloaded
     * file first, then falls back to assets.
     */
    fun loadCertificate(): String {
        val context = ListUtils.application.applicationContext
        val downloadDir: File? = AppUtils.getDownloadDir(context)
        // Only an existing regular file counts. Otherwise pem stays null and the assets copy is
        // tried instead.
        val downloaded = downloadDir?.let { File(it, "sc_oaid_cert.pem") }?.takeIf { it.exists() && it.isFile }
        // If the downloaded file exists but cannot be read, the result is null, so the assets
        // fallback is tried.
        var pem = downloaded?.let { file ->
            try {
                BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
                    buildString {
                        var line: String?
                        while (true) {
                            // readLine strips line terminators, so every line is re-ended with
                            // '\n'. CRLF input comes out as LF, and non-empty output always ends
                            // in a newline.
                            line = reader.readLine() ?: break
                            append(line)
                            append('\n')
                        }
                    }
                }
            } catch (e: Throwable) {
                null
            }
        }

        // Reached when no downloaded file exists or it could not be read.
        if (pem == null) {
            pem = try {
                val application = ListUtils.application.applicationContext
                // A missing asset or read error yields "", never null.
                BufferedReader(InputStreamReader(application.assets.open("sc_oaid_cert.pem"))).use { reader ->
                    buildString {
                        var l: String?
                        while (true) {
                            l = reader.readLine() ?: break
                            append(l)
                            append('\n')
                        }
                    }
                }
            } catch (e: Throwable) {
                ""
            }
        }

        return pem
    }

    private class CertDownloadCallback : DownloadListener2 {
        override fun onStart() {
            // no-op
        }

        override fun onProgress(read: Long, total: Long) {
            // no-op
        }

        override fun onSuccess(saveFile: File) {
            val context = ListUtils.application.applicationContext
            // Reloads the SDK so the freshly downloaded certificate takes effect.
            OaidSdkInit.load(context, true)
        }

        override fun onError(errorInfo: String) {
            // ignored
        }
    }
}
