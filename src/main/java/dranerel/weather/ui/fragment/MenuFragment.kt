/*
 * Drives the side-drawer menu that lists saved cities and links to adding, editing, a message
 * board and an about page. initView registers with EventBus, builds a MenuCityAdapter and wires
 * every click handler. It then posts RecyclerHeightRunnable to cap the list height. City data
 * reaches the adapter through the sticky PagePositionEvent subscriber, which pairs
 * CurrentCityHolder's list with the event's position. A tapped row is validated, marked selected
 * and passed on to listener. The EventBus registration made in initView is undone in onDestroy.
 */
package dranerel.weather.ui.fragment

import android.content.Context
import android.content.Intent
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.event.CityChangedEvent
import dranerel.weather.event.PagePositionEvent
import dranerel.weather.home.HomeBaseFragment
import dranerel.weather.home.data.CurrentCityHolder
import dranerel.weather.listener.MultiClickListener
import dranerel.weather.ui.activity.AboutUsActivity
import dranerel.weather.ui.activity.ChooseProvinceActivity
import dranerel.weather.ui.activity.WebViewActivity
import dranerel.weather.ui.adapter.MenuCityAdapter
import dranerel.weather.widget.CommonItemDecoration
import dranerel.weather.widget.MaxHeightRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MenuFragment : HomeBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_menu

    override fun loadData() {
    }

    override fun initView() {
        // Every later step dereferences activity with !!, so setup stops here when the fragment
        // has no activity.
        activity ?: return
        // Because setPagePositionEvent is a sticky subscriber, the most recent PagePositionEvent
        // is delivered to it on registration.
        EventBus.getDefault().register(this)
        cityAdapter = MenuCityAdapter(activity!!, arrayListOf())
        // The decoration, layout manager and adapter all go onto the same recycler, whose max
        // height RecyclerHeightRunnable sets later.
        view?.findViewById<MaxHeightRecyclerView>(R.id.recyclerCity)?.addItemDecoration(CommonItemDecoration())
        view?.findViewById<MaxHeightRecyclerView>(R.id.recyclerCity)?.layoutManager = LinearLayoutManager(activity!!)
        view?.findViewById<MaxHeightRecyclerView>(R.id.recyclerCity)?.adapter = cityAdapter
        cityAdapter?.onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The drawer closes on every tap, even one the bounds check below rejects.
                activity!!.findViewById<DrawerLayout>(R.id.home_page_drawer_layout)?.closeDrawers()
                val cities = cityAdapter?.getCities()
                // With 3 cities, positions 0 to 2 pass; 3 or -1 return without changing the
                // selection or calling listener.
                if (cities.isNullOrEmpty() || cities!!.size <= position || position < 0) return
                cityAdapter?.selectedPosition = position
                // A full refresh redraws both the previously selected row and the new one.
                cityAdapter?.notifyDataSetChanged()
                listener?.selectCity(position)
            }
        }
        cityAdapter?.deleteListener = object : MenuCityAdapter.CityRemoveListener {
            override fun onCityRemoved(city: LocalWeatherCity?, index: Int?) {
                // Both values are needed to build CityChangedEvent, so a null in either drops the
                // removal.
                if (city == null || index == null) return
                try {
                    // When the removal empties the list, the province chooser opens with the
                    // "from_splash" tag, not the "from_menu" tag used by the add button.
                    if (cityAdapter != null && cityAdapter!!.itemCount <= 0) {
                        ChooseProvinceActivity.start(activity!!, "from_splash")
                    }
                    EventBus.getDefault().d(CityChangedEvent(city, index))
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
        }
        view?.findViewById<RelativeLayout>(R.id.rlAdd)?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                ChooseProvinceActivity.start(activity!!, "from_menu")
            }
        })
        view?.findViewById<RelativeLayout>(R.id.rlEdit)?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Each tap flips the mode, and both the label text and the adapter follow the new
                // value.
                editMode = !editMode
                view?.findViewById<TextView>(R.id.tvEdit)?.text = if (editMode) "完成" else "编辑"
                cityAdapter?.setEditMode(editMode)
            }
        })
        view?.findViewById<LinearLayout>(R.id.llMsgBoard)?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                WebViewActivity.start(activity!!, "http://www.weather.example/liuyan/?id=2", "留言板-蜻蜓天气")
            }
        })
        view?.findViewById<LinearLayout>(R.id.llAboutUs)?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                val context: Context = activity!!
                context.startActivity(Intent(context, AboutUsActivity::class.java))
            }
        })
        // The posted runnable checks isAdded again, since the fragment may be detached by the time
        // it runs.
        post(RecyclerHeightRunnable(this))
    }

    override fun onResumeRefresh() {
        // This is reapplied on each resume refresh, passing the statusView placeholder to
        // ImmersionBar.
        ImmersionBar.with(this).b(view?.findViewById<View>(R.id.statusView)).a()
    }

    /**
     * Starts false, matching the initial label, and only the rlEdit click changes it.
     */
    private var editMode: Boolean = false

    fun updateCities(cities: List<LocalWeatherCity>?, position: Int?) {
        // The `?: return` exits on a null position; with 2 cities, position 2 is rejected, as are
        // an empty list or a detached fragment.
        if (!isAdded || cities.isNullOrEmpty() || (position ?: return) < 0 || cities.size <= position) return
        cityAdapter?.updateCities(cities, position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun setPagePositionEvent(pagePositionEvent: PagePositionEvent?) {
        updateCities(CurrentCityHolder.cities(), pagePositionEvent?.position)
    }

    /**
     * This stays null until initView runs, and every use goes through ?., so earlier calls do
     * nothing.
     */
    private var cityAdapter: MenuCityAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        // initView can return before registering, so unregistering is done only when registration
        // actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val tag = "MenuFragment"

    companion object
}
