// Stand-in for UltimateBarX (status/navigation bar styling), which Maven Central does not serve: a bar's settings and
// how they are put on the window (transparent bars let the content run under them; light = dark icons).
package com.zackratos.ultimatebarx.ultimatebarx

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

class BarConfig internal constructor(private val activity: Activity, private val statusBar: Boolean) {
    var transparent = false
    var light = false
    var color = Color.BLACK

    fun transparent() = apply { transparent = true }
    fun light(light: Boolean) = apply { this.light = light }
    fun color(color: Int) = apply { this.color = color; transparent = false }

    fun apply() {
        val window = activity.window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (statusBar) {
            WindowCompat.setDecorFitsSystemWindows(window, !transparent)
            window.statusBarColor = if (transparent) Color.TRANSPARENT else color
            controller.isAppearanceLightStatusBars = light
        } else {
            window.navigationBarColor = if (transparent) Color.TRANSPARENT else color
            controller.isAppearanceLightNavigationBars = light
        }
    }

    internal companion object {
        private val statusBars = WeakHashMap<Activity, BarConfig>()
        private val navigationBars = WeakHashMap<Activity, BarConfig>()

        fun of(activity: Activity, statusBar: Boolean): BarConfig =
            (if (statusBar) statusBars else navigationBars).getOrPut(activity) { BarConfig(activity, statusBar) }
    }
}

/** Changes the activity's status bar settings and puts them on the window again. */
fun Activity.getStatusBar(block: BarConfig.() -> Unit) = BarConfig.of(this, true).apply(block).apply()

fun Fragment.getStatusBar(block: BarConfig.() -> Unit) = requireActivity().getStatusBar(block)
