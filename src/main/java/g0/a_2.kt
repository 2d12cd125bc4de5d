package g0

import app.log2.AppLogger
import com.bramelio.plugin.log.a_2 as Level

/** The pay plugin's logger: one line at a level, tagged with the class and method that logged it. */
object a_2 {
    @JvmStatic
    fun i(level: Level, element: StackTraceElement?, value: Any?) {
        val tag = element?.let { "${it.className.substringAfterLast('.')}.${it.methodName}" } ?: "plugin"
        AppLogger.log(level.tag, tag, value?.toString(), value as? Throwable)
    }
}
