/*
 * Dialog where the user picks a reminder city from a two-column grid of the default cities. The
 * adapter starts from the city read from the database, a tap makes the tapped item the adapter's
 * selectedCity, and confirm passes that selection, which may be null, to the listener before
 * dismissing. Cancel dismisses without calling the listener.
 */
package com.zalnevan.weather.home.module.menu.dialog

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.menu.adapter.RemindCityAdapter
import com.dordenia.common.app.BaseDialogFragment
import com.dordenia.database.core.room.AppDatabase
import core.ListUtils
import com.dordenia.database.core.model.DBMenuCity
import app.ui.click.ThrottledClickListener
import core.weather.app.home.remind.DefaultRemindCities
import dranerel.weather.R

/**
 * 选择通知城市
 */
class SelectRemindCityDialog : BaseDialogFragment() {
    private var adapter: RemindCityAdapter? = null
    /**
     * Receives the selection only when confirm is tapped; if none is set, confirming just
     * dismisses.
     */
    var listener: OnCitySelectedListener? = null
    private var recyclerView: RecyclerView? = null

    interface OnCitySelectedListener {
        fun onCitySelected(city: DBMenuCity?)
    }

    override fun getLayoutId(): Int = R.layout.select_remind_city_dialog

    override fun initViews(container: View, savedInstanceState: Bundle?) {
        this.recyclerView = container.findViewById(R.id.select_remind_city_recycler_view)
        // The stored reminder city from getRemindCity goes to the adapter, which may be null when
        // nothing is stored or the read fails.
        this.adapter = RemindCityAdapter(container.context, getRemindCity())
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = GridLayoutManager(container.context, 2)
        // The grid always shows the default city list; the database city is only handed to the
        // adapter, not added as an item.
        adapter?.setItems(DefaultRemindCities.load())
        adapter?.notifyDataSetChanged()
        adapter?.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Each tap replaces the selection and refreshes the whole grid so the old and new
                // choices both redraw.
                adapter?.let { adapter ->
                    val city = adapter.getItem(position) as DBMenuCity?
                    adapter.selectedCity = city
                    adapter.notifyDataSetChanged()
                }
            }
        }
        container.findViewById<View>(R.id.select_remind_city_cancel_view)?.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        container.findViewById<View>(R.id.select_remind_city_confirm_view)?.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Sends adapter.selectedCity as it is now, which is null if nothing was set.
                listener?.onCitySelected(adapter?.selectedCity)
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the stored reminder city; any Throwable from the database is caught and turned into
     * null, and the stack trace is printed only when ListUtils.debug is set.
     */
    private fun getRemindCity(): DBMenuCity? {
        return try {
            val dao = AppDatabase.getAppDatabase().remindCityDao()
            dao.remindCity
        } catch (th: Throwable) {
            if (ListUtils.debug) {
                th.printStackTrace()
            }
            null
        }
    }
}
