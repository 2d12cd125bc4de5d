// Stand-in for UltimateBarX's Java entry point, which Maven Central does not serve (see BarConfig).
package com.zackratos.ultimatebarx.ultimatebarx.java

import android.app.Activity
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import com.zackratos.ultimatebarx.ultimatebarx.BarConfig
import java.util.Collections
import java.util.WeakHashMap

object UltimateBarX {
    private val padded = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    @JvmStatic fun statusBar(activity: Activity): BarConfig = BarConfig.of(activity, true)
    @JvmStatic fun statusBar(fragment: Fragment): BarConfig = BarConfig.of(fragment.requireActivity(), true)
    @JvmStatic fun navigationBar(activity: Activity): BarConfig = BarConfig.of(activity, false)
    @JvmStatic fun navigationBar(fragment: Fragment): BarConfig = BarConfig.of(fragment.requireActivity(), false)

    /** Moves the view's content below the status bar, once per view. */
    @JvmStatic fun addStatusBarTopPadding(view: View) {
        if (!padded.add(view)) return
        val id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) Resources.getSystem().getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        view.layoutParams?.let { if (it.height > 0) { it.height += height; view.layoutParams = it } }
    }
}
