/*
 * Shows a swipeable pager with one weather page per city in the list held by CurrentCityHolder. A
 * background is picked by hour, and a dot indicator follows the pager. initView registers on the
 * event bus and builds the first pages, and loadData then starts location lookup and reports page
 * switches. Location results, city selections and deletions arrive through handleLocatedCity and
 * the bus subscribers. These edit the shared city list and database, then call refreshPages to
 * rebuild and reselect. The inner adapter reads pages and cityNames by the same index, so both
 * must be rebuilt together before notifyDataSetChanged.
 */
package dranerel.weather.ui.fragment

import android.content.ContentValues
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar
import dranerel.weather.R
import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.cache.AqiCache
import dranerel.weather.database.city.CityDatabase
import dranerel.weather.event.CityChangedEvent
import dranerel.weather.event.LocationEvent
import dranerel.weather.event.PagePositionEvent
import dranerel.weather.event.SelectCityEvent
import dranerel.weather.home.HomeBaseFragment
import dranerel.weather.home.data.CurrentCityHolder
import dranerel.weather.util.AppPreferences
import dranerel.weather.util.DateUtils
import dranerel.weather.util.LocationHelper
import dranerel.weather.widget.CustomViewPager
import dranerel.weather.widget.SimplePagerIndicator
import dranerel.weather.widget.WeatherPageTransformer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主界面
 */
class HomeFragment : HomeBaseFragment() {

    //适配器
    private var pagerAdapter: WeatherPagerAdapter?= null
    //定位辅助类
    private var locationHelper: LocationHelper?= null
    //城市数据库
    private var cityDatabase: CityDatabase? = null
    //空气质量状况缓存
    private var cityStore: AqiCache? = null
    //来源
    private var sourceFrom: String?= null
    //日志输出
    private val TAG = "HomeFragment"
    //页标题
    private val titleMap: MutableMap<Int, String> = HashMap()
    //当前页面位置
    private var currentPosition = -1
    //页面
    private val pages: ArrayList<CityWeatherFragment> = ArrayList()
    //城市名列表
    private val cityNames: ArrayList<String?> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Later steps use activity!!, so without an activity nothing is set up. Sticky events already
     * posted may be delivered during register, before cityDatabase and the adapter exist. The
     * subscribers create the database themselves and reach the adapter only through safe calls.
     */
    override fun initView() {
        activity ?: return
        //注册事件总线
        EventBus.getDefault().register(this)

        //空气质量状况缓存中实例化
        cityStore = AqiCache.getInstance(activity!!)

        //来源
        sourceFrom = bundle?.getString("source_from")

        val toolBar: Toolbar? = view?.findViewById(R.id.toolbar)
        //菜单
        toolBar?.also {
            it.setNavigationIcon(R.mipmap.menu)  //左侧按钮
            it.setNavigationOnClickListener {
                // Acts as a toggle: it closes an open drawer, otherwise it opens it. With no
                // listener nothing happens.
                if (listener!=null && listener!!.isDrawerOpen()) {
                    listener?.closeDrawer()
                    return@setNavigationOnClickListener
                }
                listener?.openDrawer()
            }
        }

        //时间提供者
        val c = Calendar.getInstance()
        //背景图片
        val imageView: ImageView? = view?.findViewById(R.id.ivWeatherBg)
        //白天图片
        if (DateUtils.isDayTime(c?.get(Calendar.HOUR_OF_DAY)?.toString())) {
            imageView?.setImageResource(R.mipmap.clear_day)
        } else {
            imageView?.setImageResource(R.mipmap.clear_night)
        }

        //城市数据库
        cityDatabase = CityDatabase(activity!!)
        //设置页面
        lazyLoadIfReady()
        //适配器
        pagerAdapter = WeatherPagerAdapter(childFragmentManager)

        //定位到当前的页面
        val weatherViewPage:CustomViewPager? = view?.findViewById(R.id.weatherViewPager)
        if (weatherViewPage != null) {
            //设置页面的适配器
            weatherViewPage.setPageTransformer(true, WeatherPageTransformer())
            weatherViewPage.adapter = pagerAdapter
            // Pages within 50 positions of the current one stay alive instead of being destroyed
            // while swiping.
            weatherViewPage.offscreenPageLimit = 50
            weatherViewPage.currentItem = 0
        }

        // Matches currentItem 0 so the delete handler compares against the right page.
        currentPosition = 0

        //简单水平滑动的点，指示城市
        val fragmentIndicator: SimplePagerIndicator? = view?.findViewById(R.id.pager_title)
        if (fragmentIndicator != null) {
            // The pager is looked up again through requireView, which throws if the view is gone.
            fragmentIndicator.setViewPager(requireView().findViewById(R.id.weatherViewPager))
        }
    }


    /**
     * 根据城市列表构建页面
     */
    private fun lazyLoadIfReady(){
        //准备好城市列表
        val cities = CurrentCityHolder.getCityList()
        // With a missing or empty list the pages are emptied and nothing else is rebuilt.
        if (cities == null || cities.size <= 0) {
            pages.clear()
            return
        }
        // Existing fragments are indexed by cityId so a rebuild reuses them and keeps their loaded
        // state. For example, [A,B] rebuilt as [B,A,C] reuses A and B and creates only C. Pages
        // with a null or empty id are dropped and recreated.
        val cityToFragment: HashMap<String?, CityWeatherFragment> = HashMap()
        if (pages.isNotEmpty()) {
            for (i in pages.indices) {
                val page = pages[i]
                val cId = page.cityId
                if (cId == null || cId.isEmpty()) {
                    continue
                }
                cityToFragment[cId] = page
            }
        }

        pages.clear()
        cityNames.clear()
        for (index in cities.indices) {
            val city = cities[index]
            val cId: String? = city.cityId
            val fragment: CityWeatherFragment
            if (cityToFragment.containsKey(cId)) {
                fragment = cityToFragment[cId]!!
            } else {
                // A new page receives its city and its index at creation. A reused page keeps its
                // original "position" argument even after it moves.
                val bundle = Bundle()
                bundle.putSerializable("LOCALWEATHERCITY", city)
                bundle.putInt("position", index)
                fragment = CityWeatherFragment()
                fragment.arguments = bundle
            }
            // Both lists are filled in one loop, so index i in pages and cityNames always refers
            // to the same city.
            pages.add(fragment)
            cityNames.add(city.cityName)
        }
    }

    /**
     * Rebuilds pages, then notifies the adapter so getItemPosition drops fragments no longer
     * listed. It then selects the position on the pager and indicator and records it in
     * currentPosition and CurrentCityHolder. A null position means 0. Callers pass an index valid
     * for the rebuilt list.
     */
    private fun refreshPages(position: Int?) {
        lazyLoadIfReady()
        pagerAdapter?.notifyDataSetChanged()

        val weatherViewPage: CustomViewPager? = view?.findViewById(R.id.weatherViewPager)
        if (weatherViewPage != null) {
            weatherViewPage.currentItem = position ?: 0
        }
        val fragmentIndicator: SimplePagerIndicator? = view?.findViewById(R.id.pager_title)
        if (fragmentIndicator != null) {
            fragmentIndicator.setViewPager(requireView().findViewById(R.id.weatherViewPager), position ?: 0)
        }

        currentPosition = position ?: 0
        CurrentCityHolder.setCurrentIndex(currentPosition)
    }

    override fun onResumeRefresh() {
        // Applies ImmersionBar's status bar handling with statusView as the status bar view each
        // time the page resumes.
        ImmersionBar.with(this).statusBarView(view?.findViewById<View>(R.id.statusView)).init()
    }

    //开始加载数据
    override fun loadData() {
        //刷新定位信息
        try {
            // The callback holds this fragment and forwards results to handleLocatedCity. Any
            // exception here, including a missing activity, is printed so the page listener below
            // is still added.
            val locationCallback: LocationHelper.LocationCallback = HomeFragmentLocationCallback(this)
            locationHelper = LocationHelper(activity!!, locationCallback)
            locationHelper!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //页面管理者监听事件
        val viewPager:CustomViewPager? = view?.findViewById(R.id.weatherViewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(position: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float,
                                            positionOffsetPixels: Int) {
                }

                // Swiping keeps currentPosition and CurrentCityHolder's index in step and
                // broadcasts the new position as a PagePositionEvent.
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    //更新当前城市
                    CurrentCityHolder.setCurrentIndex(position)
                    //发布页面切换事件
                    EventBus.getDefault().post(PagePositionEvent(position))
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Puts the located city first in the list. A city already in the list, found by indexOf with
     * LocalWeatherCity's equals, is moved to the front and its database row is updated. Otherwise
     * the previous located city is replaced in the database and the list, and the new one is
     * inserted at the front. With a null city nothing happens; with a null list only the stored id
     * changes and the holder is saved.
     */
    fun handleLocatedCity(city: LocalWeatherCity?) {
        try {
            if (!isAdded) return
            if (null == cityDatabase) {
                cityDatabase = CityDatabase(activity!!)
            }

            city?.also {
                val appInfo = AppPreferences.getStore()
                val currentCityId = appInfo?.getString("last_located_city", "121.473523,31.230427")
                val mCityList = CurrentCityHolder.getCityList()

                //设置city类型为定位得到的
                it.cityType = "location"
                //设置city的索引号
                it.cityIndex = 0

                // A city without an id takes the last stored one, or the built-in fallback string
                // if none was stored. A city with an id stores it for next time.
                if (TextUtils.isEmpty(it.cityId)) {  //没有ID时使用以前存储的城市
                    it.cityId = currentCityId //恢复以前存储的旧数据
                } else {
                    it.cityId?.also { cityId ->
                        AppPreferences.getStore()?.putString("last_located_city", cityId)
                    }
                }

                if (mCityList != null) {
                    val existedIndex = mCityList.indexOf(it)

                    //列表中有这座城市
                    if ( existedIndex >= 0) {
                        val size = mCityList.size
                        if (existedIndex in 0 until size) {
                            //把列表中原有的这座城市放到第一位
                            val temp = mCityList[existedIndex]
                            // For example [A,B,L] with located L at 2 becomes [L,A,B].
                            mCityList.removeAt(existedIndex)
                            mCityList.add(0, temp)
                        }
                        // Only index, type and name are written to the row keyed by cityId. The
                        // other rows keep their stored cityIndex.
                        val values = ContentValues()
                        values.put("cityIndex", 0)
                        values.put("cityType", "location")
                        values.put("cityName", it.cityName)
                        cityDatabase?.update(it.cityId, values)

                        currentPosition = 0
                        val fragmentIndicator: SimplePagerIndicator? = view?.findViewById(R.id.pager_title)
                        if (fragmentIndicator != null) {
                            fragmentIndicator.setViewPager(requireView().findViewById(R.id.weatherViewPager))
                        }

                        pagerAdapter?.notifyDataSetChanged()
                        refreshPages(0)
                    } else {
                        // Removes the old located entry from the database, and from the list only
                        // the first city with index 0 and type "location". This keeps it from
                        // sitting beside the new one.
                        cityDatabase?.deleteLocatedCity()

                        for (i in mCityList.indices) {
                            if (mCityList[i].cityIndex == 0 && mCityList[i].cityType == "location") {
                                mCityList.removeAt(i)
                                break
                            }
                        }

                        cityDatabase?.insert(it)  //插入数据库
                        mCityList.add(0, it)
                        //显示第一座城市
                        showCityAt(mCityList, 0)
                    }
                }

                // Persists the list after either branch.
                CurrentCityHolder.save()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //跳到对应的fragment显示出来
    private fun showCityAt(cities: List<LocalWeatherCity?>?, index: Int?) {
        try {
            // A null list or index, or an index outside the list, is ignored silently. For
            // example, with size 3, index 3 does nothing.
            if (!isAdded || cities == null || index == null) return
            val size = cities.size
            if (index < 0) return
            if (size > index) {
                refreshPages(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * As a sticky subscriber it also gets a selection posted before registration. The event is not
     * removed here, so a later registration receives it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun setSelectCityEvent(event: SelectCityEvent?){
        val city = event?.city

        try {
            if (!isAdded) return
            if (cityDatabase == null) {
                cityDatabase = CityDatabase(activity!!)
            }

            val cities = CurrentCityHolder.getCityList()
            if (city != null && cities != null) {
                city.cityType = "common" //设置city的类型为普通

                // A city already in the list only moves the pager to it. A new city is appended
                // with cityIndex equal to the old size, for example 3 for three cities, stored,
                // and shown at the last page.
                val index = cities.indexOf(city)
                if (index >= 0) {
                    //城市列表已经含有这座城市
                    refreshPages(index)
                    return
                }

                //添加至集合和数据库中
                city.cityIndex = cities.size
                cities.add(city)
                //添加至数据库
                cityDatabase?.insert(city)//存储
                CurrentCityHolder.save()
                //展示这座城市
                showCityAt(cities, cities.size - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun setLocationEvent(event: LocationEvent?){
        handleLocatedCity(event?.city)
    }

    /**
     * Not sticky, so only deletions posted while registered arrive. The city list is not edited
     * here; the position logic treats it as already missing the deleted city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setMenuDeleteEvent(event: CityChangedEvent?){
        event ?: return
        val city = event.city

        //删除该缓存
        cityStore ?: AqiCache.getInstance(activity!!)?.also {
            cityStore = it
        }
        cityStore?.delete(city.cityId)

        //参数为要删除的城市的position
        val index = event.position
        //城市集合
        val cities = CurrentCityHolder.getCityList()

        if (cities != null) {
            if (index >= 0) {
                //城市存储删除值
                cityDatabase?.delete(city.cityId)
                CurrentCityHolder.save()

                // Example with 4 cities now 3: deleting the current last page (3) shows 2.
                // Deleting current page 1 stays at 1, now the next city. Current 2 with 0 deleted
                // moves to 1. Current 0 with 2 deleted stays at 0.
                if (currentPosition == index) {  //正处于要删除的界面
                    if (currentPosition == cities.size) {
                        if (index == 0) {
                            refreshPages(index)
                        } else {
                            refreshPages(cities.size - 1)
                        }

                    } else {
                        refreshPages(index)
                    }

                } else if (currentPosition < index) {  //处于要删除界面的左侧
                    refreshPages(currentPosition)
                } else if (currentPosition > index) {  //处于要删除界面的右侧
                    refreshPages(currentPosition-1)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (locationHelper != null) {
            locationHelper!!.stop()  //停止定位
        }
        //注销事件总线
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //home界面适配器
    inner class WeatherPagerAdapter(private val fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        /**
         * Returning null saves no fragment state for this adapter, so restoreState receives
         * nothing from it.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        //不在页面列表中的fragment返回POSITION_NONE，使其在notifyDataSetChanged()后被移除
        override fun getItemPosition(item: Any): Int {
            // Returning the fragment's index in pages lets a reused page move to its new position
            // after notifyDataSetChanged.
            val fragment = item as Fragment
            if (fragment.isAdded && pages.contains(item)) {
                return pages.indexOf(fragment)
            }
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return try {
                // The superclass may return a fragment it created through getItem or restored. If
                // that is not the listed fragment, the listed one is added at once so the pager
                // shows the instance pages owns. On failure the listed fragment is returned
                // without being added.
                val fragment = super.instantiateItem(container, position) as Fragment
                val existedFragment = pages[position]
                if (fragment === existedFragment) {
                    return fragment
                }
                //添加列表中的fragment
                fragmentManager.beginTransaction()
                    .add(container.id, existedFragment)
                    .commitNowAllowingStateLoss()
                existedFragment
            } catch (e: Exception) {
                e.printStackTrace()
                pages[position]
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            val fragmentToBeRemoved = item as Fragment
            // Fragments still listed go through the normal removal path. Ones dropped from pages
            // are removed immediately.
            if (pages.contains(item)) {
                super.destroyItem(container, position, fragmentToBeRemoved)
                return
            } else {
                fragmentManager.beginTransaction()
                    .remove(fragmentToBeRemoved)
                    .commitNowAllowingStateLoss()
            }
        }

        //滑动点的tittle
        override fun getPageTitle(position: Int): CharSequence?{
            // cityNames is indexed like pages, so the title matches the page at the same position.
            return cityNames[position]
        }
    }

    companion object {
    }
}
