package listener

import android.view.View
import com.zalnevan.weather.home.module.fifteen.widget.FifteenSlidingTabLayout

/** The 15-day tab strip's tab click (case 5): shows the page of the clicked tab. */
class CloseClickListener(val target: Any?, val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val layout = target as FifteenSlidingTabLayout
        val index = layout.tabContainer.indexOfChild(v)
        val pager = layout.viewPager ?: return
        if (index >= 0 && pager.currentItem != index) {
            pager.currentItem = index
            layout.tabSelectListener?.onTabSelected()
        }
    }
}
