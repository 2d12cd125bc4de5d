/*
 * A ViewPager adapter over a list of pre-built views that the caller fills. Pages are added to the
 * container on instantiate and removed on destroy. The count field sets how many pages to show,
 * within the size of the list.
 */
package com.zalnevan.weather.home.module.forty.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class FortyViewPagerAdapter : PagerAdapter() {

    val views = mutableListOf<View>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    // Number of pages to show; only used while it fits the views list
    @JvmField
    var count = 0

    override fun getCount(): Int {
        // Out-of-range counts show no pages: with 3 views, count 5 or -1 gives 0, while count 2
        // gives 2.
        return if(count in 0..views.size) count else 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // position comes from ViewPager and is below getCount, which never exceeds views.size.
        val view = views[position]
        container.addView(view)

        return view
    }

    /**
     * POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, o: Any): Boolean = (view == o)

}
