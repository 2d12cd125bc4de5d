package app.log

/** The log levels of the pay plugin's logger (PluginLogger). */
enum class PluginLogLevel(val tag: String) {
    Debug("D"), Info("I"), Warn("W"), Error("E")
}
