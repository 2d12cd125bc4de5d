/*
 * Splits a list of living indices into pages of perPageSize items, each page a four-column grid
 * RecyclerView, and installs those pages in its own pager adapter. Tapping an index opens a pop-up
 * dialog on the top activity, built from the dailyWeather and city fields, so callers set those
 * before users can tap. Each page also uses this class as its item touch listener to absorb
 * multi-finger touches. The dispatchTouchEvent override decides per move whether the parent may
 * take the gesture.
 */
package com.zalnevan.weather.home.module.main.widget

import app.activity.ActivityStackManager
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.weather.common.widget.FixedViewPager
import com.zalnevan.weather.home.module.main.adapter.WeatherLiveIndexPagerAdapter
import com.zalnevan.weather.home.module.main.adapter.WeatherLivingIndexAdapter
import com.zalnevan.weather.home.module.main.dialog.LiveIndexPopDialog
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex
import com.dordenia.database.core.model.DBMenuCity
import app.log2.AppLogger
import kotlin.math.abs
import kotlin.math.ceil

class LiveIndexViewPager : FixedViewPager, RecyclerView.OnItemTouchListener,
    WeatherLivingIndexAdapter.LivingIndexClickListener {

    /**
     * Created in the constructor and set as the pager's adapter; setViewPagerData swaps its page
     * list instead of creating a new adapter.
     */
    @JvmField
    var pagerAdapter: WeatherLiveIndexPagerAdapter? = null
    @JvmField
    var pageCount = 0
    /**
     * Must be greater than zero, since both the page count and getPageItems divide by it; the
     * default of 8 fills two rows of the four-column grid.
     */
    @JvmField
    var perPageSize = 8
    /**
     * Clicks are ignored while this is null, because the dialog needs it.
     */
    @JvmField
    var dailyWeather : DailyWeather? = null
    /**
     * May stay null; it is handed to the dialog as it is.
     */
    @JvmField
    var city : DBMenuCity? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        pagerAdapter = WeatherLiveIndexPagerAdapter()
        adapter = pagerAdapter
    }

    /**
     * Applies from the next setViewPagerData call; pages already built keep their split.
     */
    fun setPerPageSize(size: Int) {
        perPageSize = size
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // ACTION_MASK strips the pointer index bits, so a second finger going down matches
        // whichever pointer it is.
        val maskedAction = e.action and MotionEvent.ACTION_MASK
        // Returning true on a second finger sends the rest of that gesture to onTouchEvent below,
        // which ignores it, so multi-finger touches do not reach the grid items.
        return maskedAction == MotionEvent.ACTION_POINTER_DOWN
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onItemClick(index : LiveIndex, textView: View?) {
        val topActivity = ActivityStackManager.topActivity
        // No dialog without a live activity to host it.
        if (topActivity == null || topActivity.isFinishing) {
            return
        }
        // The dialog is shown through supportFragmentManager, which only a FragmentActivity has.
        if (topActivity !is FragmentActivity) {
            return
        }
        // An index with no description has nothing to show, so the tap is dropped.
        if (textView == null || index.desc.isNullOrEmpty()) {
            return
        }

        val dailyWeather = this.dailyWeather ?: return
        val location = this.city

        val dialog = LiveIndexPopDialog()
        dialog.setCancelOutside(true)
        dialog.setData(location, dailyWeather, index)
        dialog.show(topActivity.supportFragmentManager, "live_index_pop")
    }

    fun setViewPagerData(items : List<LiveIndex>?) {
        try {
            // Null or empty input returns early and leaves the pages already shown in place.
            if (items.isNullOrEmpty()) {
                return
            }
            // Rounds up so a partial page still gets its own page; for example 10 items at 8 per
            // page give ceil(1.25) = 2 pages.
            pageCount = ceil(items.size * 1.0 / perPageSize).toInt()
            val pages = mutableListOf<RecyclerView>()
            for (position in 0 until pageCount) {
                val pageData = getPageItems(position, items)
                val recyclerView = RecyclerView(getContext())
                recyclerView.layoutManager = GridLayoutManager(getContext(), 4)
                // Each page starts with an empty adapter, and items are added only when its slice
                // is non-empty.
                val adapter = WeatherLivingIndexAdapter(getContext(), mutableListOf())
                recyclerView.adapter = adapter
                if (pageData.isNotEmpty()) {
                    // selectedPosition receives the page index, not an item index.
                    adapter.selectedPosition = position
                    adapter.setItems(pageData)
                }
                adapter.clickListener = this
                recyclerView.addOnItemTouchListener(this)
                pages.add(recyclerView)
            }
            val pagerAdapter = this.pagerAdapter
            if (pagerAdapter != null) {
                // Pages are cleared and refilled only after all of them are built, so a failure
                // during building leaves the previous pages showing.
                pagerAdapter.pages.clear()
                pagerAdapter.pages.addAll(pages)
                pagerAdapter.notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            // Any failure while building pages is logged and swallowed, so callers never see an
            // exception from this method.
            AppLogger.e("Utils.runSafety", e)
        }
    }

    // Full pages hold perPageSize items; the last page holds the remainder
    fun getPageItems(position: Int, items: List<LiveIndex>) : List<LiveIndex> {
        val start: Int
        val end: Int
        // With 10 items at 8 per page: position 0 has 10/8 = 1 > 0, so it takes [0, 8); position 1
        // fails both tests (1 > 1 is false, 10 % 8 = 2), so it takes [8, 10). With 16 items,
        // position 1 has 2 > 1 and takes [8, 16).
        if (items.size / perPageSize > position
            || items.size % perPageSize == 0 && items.size / perPageSize == position) {
            start = perPageSize * position
            end = perPageSize * (position + 1)
        } else {
            start = perPageSize * position
            end = items.size
        }
        Log.e("LiveIndexViewPager", "startIndex=$start;endIndex=$end;position=$position")
        return items.subList(start, end)
    }

    /**
     * Position of the last ACTION_DOWN; each move is compared against it, so the direction test
     * uses the whole drag so far, not the last step.
     */
    @JvmField
    var downX = 0f
    @JvmField
    var downY = 0f

    // Keep horizontal drags for the pager and hand vertical ones back to the parent
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claims the gesture at once so the parent cannot take it before the drag
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true)
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                val dx = moveX - downX
                val dy = moveY - downY
                // A tie goes to the parent: dx = 30, dy = 10 keeps the gesture here, while dx =
                // 10, dy = 10 lets the parent intercept.
                if (abs(dx) > abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(true)
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // The action is compared unmasked, so pointer, up and cancel events pass through without
        // changing the parent's permission.
        return super.dispatchTouchEvent(ev)
    }
}
