package core

import android.app.Application
import android.content.Context
import com.dordenia.common.utils.ChartUtils
import java.io.File
import java.util.Calendar

/**
 * The app-wide holder: KiiBaseApplication writes the application and its flags here, everyone else reads them.
 * Also the statistics event call (one reporting method under the names the callers use) and small list helpers.
 */
object ListUtils {
    lateinit var application: Application

    @JvmField var isDebugMode: Boolean = false
    @JvmField var isFontAutoMode: Boolean = false
    @JvmField var channel: String? = null

    // AboutUs tap counters and the log-upload state
    @JvmField var lastClickTime: Long = 0L
    @JvmField var clickCount: Int = 0
    @JvmField var isLogUploading: Boolean = false
    @JvmField var lastLogCheckTime: Long = 0L
    @JvmField var exportedLogFile: File? = null

    val appContext: Context get() = application.applicationContext
    val context: Context get() = application.applicationContext
    var isDebug: Boolean get() = isDebugMode; set(value) { isDebugMode = value }
    val debug: Boolean get() = isDebugMode
    val DEBUG: Boolean get() = isDebugMode
    val debugMode: Boolean get() = isDebugMode
    val debugEnabled: Boolean get() = isDebugMode
    val enabled: Boolean get() = isDebugMode
    val useSystemFontScale: Boolean get() = isFontAutoMode

    /** Reports a statistics event; a blank id is dropped, a blank value reports the id alone. */
    @JvmStatic fun onEvent(eventId: String?, value: String?) = ChartUtils.onUmengEvent(eventId, value)
    @JvmStatic fun reportEvent(eventId: String?, value: String?) = onEvent(eventId, value)
    @JvmStatic fun trackEvent(eventId: String?, value: String?) = onEvent(eventId, value)
    @JvmStatic fun logEvent(eventId: String?, value: String?) = onEvent(eventId, value)
    @JvmStatic fun sendEvent(eventId: String?, value: String?) = onEvent(eventId, value)
    @JvmStatic fun countEvent(eventId: String?, value: String?) = onEvent(eventId, value)
    @JvmStatic fun recordEvent(eventId: String?, value: String?) = onEvent(eventId, value)
    @JvmStatic fun betaStatistics(eventId: String?, value: String?) = onEvent(eventId, value)

    @JvmStatic fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)
    @JvmStatic fun <T> elementAt(list: List<T>?, index: Int): T? = list?.getOrNull(index)
    @JvmStatic fun <T> getItemAt(list: List<T>?, index: Int): T? = list?.getOrNull(index)
    @JvmStatic fun <T> getItem(list: List<T>?, index: Int): T? = list?.getOrNull(index)
    @JvmStatic fun <T> getItemSafely(list: List<T>?, index: Int): T? = list?.getOrNull(index)
    @JvmStatic fun copyOf(calendar: Calendar): Calendar = calendar.clone() as Calendar
    @JvmStatic fun copyCalendar(calendar: Calendar): Calendar = calendar.clone() as Calendar
    @JvmStatic fun cloneCalendar(calendar: Calendar?): Calendar? = calendar?.clone() as Calendar?
}
