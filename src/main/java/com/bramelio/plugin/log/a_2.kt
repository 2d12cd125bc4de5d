package com.bramelio.plugin.log

/** The log levels of the pay plugin's logger (g0.a_2). */
enum class a_2(val tag: String) {
    Debug("D"), Info("I"), Warn("W"), Error("E")
}
