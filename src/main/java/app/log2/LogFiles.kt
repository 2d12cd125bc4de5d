/*
 * Names and locates the log files. There is one file per local calendar day, named
 * "yyyy-MM-dd.log". Files go in a "logger" directory under external app storage, or in the private
 * app directory "logger" when getExternalFilesDir returns null.
 */
package app.log2

import android.annotation.SuppressLint
import core.ListUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogFiles {

    @SuppressLint("ConstantLocale")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun fileNameFor(timestamp: Long) = "${dateFormat.format(Date(timestamp))}.log"

    fun logDir(): File? {
        val context = ListUtils.application.applicationContext
        return context.getExternalFilesDir("logger") ?: context.getDir("logger", 0)
    }
}
