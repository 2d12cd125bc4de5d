/*
 * Caps the menu's city list height. It first confirms the fragment is still attached, then
 * converts 173dp to pixels and lets ScreenUtils.limitHeight derive a height for this screen. The
 * result is applied only when positive, so a zero or negative value leaves the recycler's existing
 * limit untouched.
 */
package dranerel.weather.ui.fragment

import dranerel.weather.R
import dranerel.weather.util.DensityUtils
import dranerel.weather.util.ScreenUtils
import dranerel.weather.widget.MaxHeightRecyclerView

internal class RecyclerHeightRunnable(private val fragment: MenuFragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded || fragment.activity == null) return
        val heightLimit = DensityUtils.dpToPx(fragment.activity!!, 173f)
        val height = ScreenUtils.limitHeight(fragment.activity!!, heightLimit)
        if (height > 0) {
            fragment.view?.findViewById<MaxHeightRecyclerView>(R.id.recyclerCity)?.setMaxHeight(height)
        }
    }
}
