package app.log

import app.log2.AppLogger

/** The pay plugin's logger: one line at a level, tagged with the class and method that logged it. */
object PluginLogger {
    @JvmStatic
    fun log(level: PluginLogLevel, element: StackTraceElement?, value: Any?) {
        val tag = element?.let { "${it.className.substringAfterLast('.')}.${it.methodName}" } ?: "plugin"
        AppLogger.log(level.tag, tag, value?.toString(), value as? Throwable)
    }
}
