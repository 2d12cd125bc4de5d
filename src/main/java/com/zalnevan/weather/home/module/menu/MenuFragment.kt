/*
 * Drives the side-menu city list. It builds a RecyclerView of saved cities, marks the selected
 * one, and sends taps, reminder toggles, deletions and drag reordering to the city manager and the
 * home controller. Tapping the location placeholder row asks for location permission; a grant runs
 * startLocation, which shows a loading dialog and starts a LocationTimeoutChain built once and
 * reused. That chain's callback closes the dialog and either saves the located city or shows a
 * toast chosen from the network and provider state. RxBus events re-mark the selection, redraw the
 * rows or rebuild the list, and performDataRequest merges cached menu weather before fetching
 * fresh data.
 */
package com.zalnevan.weather.home.module.menu

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import permission.PermissionRequester
import com.dordenia.common.utils.AppUtils
import app.cache.ObjectCache
import app.util.CityUtils
import app.resource.util.ResourceUtils
import app.log2.AppLogger
import app.eventbus.RxBus
import app.ui.click.ThrottledClickListener
import app.weather.cache.MenuResponseCallback
import app.weather.cache.MenuWeatherCache
import app.weather.api.WeatherApi
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import app.notification.WeatherNotificationUtils
import app.location.chain.LocationCallback
import app.location.chain.LocationTimeoutChain
import app.base.AppGlobals
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.common.rxevent.MenuWeatherDataChanged
import com.zalnevan.weather.databinding.FragmentMenuBinding
import com.zalnevan.weather.event.EventPageChanged
import com.zalnevan.weather.event.EventRefreshMenu
import com.zalnevan.weather.home.HomeBaseFragment
import com.zalnevan.weather.home.module.menu.adapter.ItemTouchCallback
import com.zalnevan.weather.home.module.menu.adapter.MenuCityAdapter
import com.zalnevan.weather.home.module.menu.widget.CommonItemDecoration
import com.zalnevan.weather.module.citys.ChooseProvinceActivity
import com.zalnevan.weather.module.setting.PersonalCenterActivity
import com.zalnevan.weather.module.weather.objects.menu.MenuWeather
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.widget.LoadingToast
import com.dordenia.database.core.model.DBMenuCity
import dranerel.weather.R
import push.PushReminder

class MenuFragment : HomeBaseFragment<FragmentMenuBinding>() {

    private val TAG = "MenuFragment"

    /**
     * Built lazily by initLocationExecutor on the first location attempt, then reused by every
     * later startLocation call.
     */
    private var mLocationExecutor: LocationTimeoutChain? = null

    /**
     * Its callback is replaced on every startToRequestPermission call, so only the most recently
     * set grant and deny handlers run.
     */
    private val mPermissionHelper = PermissionRequester(this)
    /**
     * Holds at most one dialog. showLoadingDialog dismisses any earlier one before creating a new
     * one, and dismissLoadingDialog clears the reference, so a second dismiss does nothing.
     */
    private var mLoadingDialog: LoadingToast? = null

    private fun initLocationExecutor() {
        // Returning when a chain already exists keeps one shared chain across attempts. Returning
        // when detached avoids requireContext throwing, and it leaves the field null.
        if (mLocationExecutor != null || context == null) {
            return
        }
        mLocationExecutor = LocationTimeoutChain(requireContext(), object : LocationCallback {
            override fun onMatched(dbMenuCity: DBMenuCity) {
                dismissLoadingDialog()
                // The dialog is dismissed before the located city is handed to the city manager,
                // so it closes even if saving fails.
                AppGlobals.cityManager.saveLocatedCity(dbMenuCity)
            }

            override fun onMiss() {
                dismissLoadingDialog()
                // A missing network is reported first; the location providers are only checked
                // when a connection exists.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    AppHelpers.showToast("城市定位失败，请检查您的网络")
                    return
                }
                var isLocationEnable = false
                val currentContext: Context? = context
                if (currentContext != null) {
                    // Any exception from getSystemService or isProviderEnabled turns into null.
                    // That leaves isLocationEnable false, so the user is told location services
                    // are off.
                    val enabled = runCatching {
                        val locationManager = currentContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                        val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
                        val networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
                        // Either the GPS or the network provider counts as enabled. A null
                        // LocationManager gives false for both.
                        gpsEnabled || networkEnabled
                    }.getOrNull()
                    if (enabled != null) {
                        isLocationEnable = enabled
                    }
                }
                // Disabled providers lead to the toast asking the user to turn on location.
                // Enabled providers that still missed lead to the toast suggesting a manual city
                // choice.
                if (!isLocationEnable) {
                    AppHelpers.showToast("定位失败，请开启应用定位服务")
                } else {
                    AppHelpers.showToast("城市定位失败，建议手动选择城市")
                }
            }
        })
    }

    private fun startLocation() {
        // The dialog is only shown while attached to an activity. If the context is null,
        // initLocationExecutor returns early, mLocationExecutor stays null, and the safe call
        // below skips start.
        if (isAdded && activity != null) {
            showLoadingDialog()
        }
        initLocationExecutor()
        mLocationExecutor?.start()
    }

    private fun startToRequestPermission() {
        // The callback is set before launchRequest so the result reaches these handlers. A grant
        // starts location; a denial only shows a toast asking the user to add a city manually.
        mPermissionHelper.callback = object : PermissionRequester.PermissionCallback {
            override fun onAllGranted() {
                startLocation()
            }

            override fun onDenied() {
                AppHelpers.showToast("请手动添加城市")
            }
        }
        PermissionRequester.launchRequest(mPermissionHelper, listOf(
            JBPermissionTips().apply {
                permissions = listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                permissionTitle = "位置权限"
                permissionDesc = "用于为您提供所在城市和区域的准确天气信息。"
            }
        ))
    }

    private fun showLoadingDialog() {
        // Nothing is shown when the fragment has no fragmentManager. The old dialog reference is
        // then also kept.
        val fragmentManager = fragmentManager ?: return
        this.mLoadingDialog?.dismissAllowingStateLoss()
        this.mLoadingDialog = LoadingToast().apply {
            setToastTips("正在定位...")
        }
        this.mLoadingDialog!!.setCancelOutside(true)
        this.mLoadingDialog!!.show(fragmentManager, "loading")
    }

    private fun dismissLoadingDialog() {
        if (this.mLoadingDialog != null) {
            // Clearing the reference after dismissing makes later calls no-ops until a new dialog
            // is shown.
            this.mLoadingDialog!!.dismissAllowingStateLoss()
            this.mLoadingDialog = null
        }
    }

    fun notifyMenuDrawerClosed() {
        // Guarded by isAdded because the binding is only used while the fragment is attached. It
        // resets the button label and leaves edit mode together, so the two stay in step.
        if (!isAdded) {
            return
        }
        binding.menuTopEditButton.setText(ResourceUtils.getString(R.string.menu_string_edit))
        mMenuCityAdapter?.setEditMode(false)
    }

    override fun onRegisterEvents() {
        // A weather data change only redraws the existing rows, whereas EventRefreshMenu reloads
        // the city list from CityUtils.
        RxBus.register(this, MenuWeatherDataChanged::class.java) {
            mMenuCityAdapter?.notifyDataSetChanged()
        }
        RxBus.register(this, EventPageChanged::class.java) { onPageChangedEvent(this, it) }
        RxBus.register(this, EventRefreshMenu::class.java) {
            refreshAllMenuViews()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentMenuBinding {
        return FragmentMenuBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Both are created in onViewInitialized and stay null if the context was null there, which is
     * why every handler uses safe calls.
     */
    private var mMenuCityAdapter: MenuCityAdapter? = null
    private var mMenuTouchHelper: ItemTouchHelper? = null

    override fun provideStatusBarView(): View {
        return binding.menuStatusViewPlaceholder
    }

    override fun onViewInitialized(view: View) {
        // The back listener is set before the context check, so closing the menu still works even
        // if the list setup is skipped.
        binding.menuTopBackView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                mHomeFragController?.closeSideMenu()
            }
        })
        if (context == null) {
            return
        }
        // Starts empty; refreshCityRecyclerView at the end of this method fills it.
        this.mMenuCityAdapter = MenuCityAdapter(requireContext(), ArrayList<DBMenuCity>())
        binding.menuMiddleCityRecyclerView.addItemDecoration(CommonItemDecoration())
        binding.menuMiddleCityRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.menuMiddleCityRecyclerView.adapter = mMenuCityAdapter
        // The helper is kept in mMenuTouchHelper so onDragStarted can begin a drag for a given
        // view holder.
        val itemTouchCallback = ItemTouchCallback(mMenuCityAdapter!!)
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        mMenuTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(binding.menuMiddleCityRecyclerView)
        this.mMenuCityAdapter?.let {
            it.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val item = mMenuCityAdapter?.getItem(position) as DBMenuCity?
                    if (item == null) {
                        return
                    }
                    // A row with this marker id is not a saved city. Tapping it requests location
                    // permission instead of selecting a page.
                    if (item.cityId == "fake_location_flag") {
                        startToRequestPermission()
                        return
                    }
                    val adapter = mMenuCityAdapter
                    if (adapter != null) {
                        val cityId = item.cityId
                        // The adapter is redrawn only when the selection actually changes.
                        if (adapter.selectedCityId != cityId) {
                            adapter.selectedCityId = cityId
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // A null index skips the page switch, but the menu still closes below.
                    val integer = CityUtils.findCityIndex(item.cityId)
                    if (integer != null) {
                        mHomeFragController?.onMenuItemSelected(integer, null)
                    }
                    mHomeFragController?.closeSideMenu()
                }
            }
            it.listener = object : MenuCityAdapter.MenuCityListener {
                override fun onCityRemindToggled(city: DBMenuCity) {
                    // Updates the push reminder and the notification city, and refreshes widget
                    // weather. It then reloads the city cache and rebuilds the list so the row
                    // reflects the new reminder state.
                    PushReminder.setReminderCity(city)
                    WeatherNotificationUtils.alternateInstance.saveMenuCity(city)
                    WeatherNotificationUtils.alternateInstance.refreshWeatherIfWidgetExists(context, true)
                    CityUtils.reloadCities()
                    refreshCityRecyclerView()
                }

                override fun onCityDeleted(city: DBMenuCity) {
                    try {
                        // The count is read before deleteCity runs. When the adapter is already
                        // empty, the notification and alarm are cancelled and the city picker
                        // opens with the splash origin. Any throwable, including one from
                        // activity!! when detached, is logged instead of propagating.
                        if ((mMenuCityAdapter?.itemCount ?: 0) <= 0) {
                            WeatherNotificationUtils.instance.cancelNotificationAndAlarm(activity)
                            ChooseProvinceActivity.launcher.start(activity!!, "start_origin_value_splash", false)
                        }
                        AppGlobals.cityManager.deleteCity(city)
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                    }
                }

                override fun onCitiesChanged(cities: List<DBMenuCity>) {
                    // Persisting the new order is deferred through postRunnable rather than run
                    // inside the drag callback.
                    dealWithMenuCitySortChanged(cities)
                }

                override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
                    mMenuTouchHelper?.startDrag(viewHolder);
                }
            }
        }

        binding.menuMiddleAddCityView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                ChooseProvinceActivity.launcher.start(activity!!, "start_origin_value_menu", false)
            }
        })
        // Toggles the edit mode of the city list
        binding.menuTopEditButton.setOnClickListener {
            val adapter = mMenuCityAdapter ?: return@setOnClickListener
            // Flips the adapter's current mode. The label shows the edit string when leaving edit
            // mode and the complete string when entering it.
            val editMode = !adapter.editMode
            binding.menuTopEditButton.setText(
                ResourceUtils.getString(if (!editMode) R.string.menu_string_edit else R.string.menu_string_complete)
            )
            mMenuCityAdapter?.setEditMode(editMode)
        }
        binding.fragMenuTvSetting.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                requireActivity()?.let {
                    AppUtils.startActivitySafely(
                        it, Intent(it, PersonalCenterActivity::class.java)
                    )
                }
            }
        })
        // The height cap is deferred through postRunnable; the list is filled straight away.
        adjustRecyclerViewHeight()
        refreshCityRecyclerView()
    }

    private fun adjustRecyclerViewHeight() {
        postRunnable({ applyRecyclerMaxHeight(this) })
    }

    companion object {
        /** Marks the selected city after a page change (ViewStateHandler case 1). */
        @JvmStatic
        fun onPageChangedEvent(fragment: MenuFragment, event: EventPageChanged?) {
            val adapter = fragment.mMenuCityAdapter
            if (adapter != null) {
                // A null selected city clears the mark. No redraw happens if the adapter already
                // holds the same id, null included.
                val selectedCityId = CityUtils.getSelectedCity()?.cityId
                if (adapter.selectedCityId != selectedCityId) {
                    adapter.selectedCityId = selectedCityId
                    adapter.notifyDataSetChanged()
                }
            }
        }

        /** Caps the city list's height to the screen left above the menu's other parts (DispatchRunnable case 14). */
        @JvmStatic
        fun applyRecyclerMaxHeight(fragment: MenuFragment) = with(fragment) {
            val activity = getActivity()
            if (isAdded && activity != null) {
                // Example: with DisplayUtils.realScreenHeight(activity) = 2000, DisplayUtils.statusBarHeight() = 100, DisplayUtils.navigationBarHeight() = 150 when
                // DisplayUtils.hasNavigationBar(activity) is true, and DisplayUtils.dpToPx(198f) = 594, the max height is 2000 - 100 -
                // 150 - 594 = 1156. A result of zero or less leaves the max height unchanged.
                val containerHeight = DisplayUtils.dpToPx(198f).toInt()
                val screenHeight: Int
                if (DisplayUtils.hasNavigationBar(activity)) {
                    screenHeight = (DisplayUtils.realScreenHeight(activity) -
                                    DisplayUtils.statusBarHeight()) - DisplayUtils.navigationBarHeight()
                } else {
                    screenHeight = DisplayUtils.realScreenHeight(activity) - DisplayUtils.statusBarHeight()
                }
                val needHeight = screenHeight - containerHeight
                if (needHeight > 0) {
                    binding.menuMiddleCityRecyclerView.setMaxHeight(needHeight)
                }
            }
        }
    }

    private fun refreshCityRecyclerView() {
        if (!isAdded) {
            return
        }

        // Reads CityUtils on every call, so the list reflects its most recent reload.
        val dbCities = CityUtils.getCities()
        val curSelectCity = CityUtils.getSelectedCity()
        var targetCities = dbCities
        // A null or empty list returns early, leaving the adapter's previous items and selection
        // untouched.
        if (dbCities.isNullOrEmpty()) {
            return
        }

        this.mMenuCityAdapter?.let {
            it.selectedCityId = curSelectCity?.cityId
            if (!dbCities.isNullOrEmpty()) {
                // The location placeholder is added only when no city is located and edit mode is
                // off, so edit mode lists only real cities. Otherwise a new ArrayList copy is
                // passed, so the adapter never holds the list returned by CityUtils.
                val hasLocationCity = dbCities.firstOrNull { it.isLocated } != null
                if (!hasLocationCity && !it.editMode) {
                    targetCities = it.addLocationItem(dbCities)
                } else {
                    targetCities = ArrayList<DBMenuCity>().also {
                        it.addAll(dbCities)
                    }
                }
            }
            it.setItems(targetCities)
        }
    }

    private fun dealWithMenuCitySortChanged(cities: List<DBMenuCity>) {
        postRunnable({
            // Saves the order, re-selects the current city id so the selection survives the
            // reorder, and then notifies the city manager with the code 4.
            AppGlobals.cityManager.saveOrder(cities, null)
            AppGlobals.cityManager.selectCity(CityUtils.getSelectedCity()?.cityId)
            AppGlobals.cityManager.notifyCitiesChanged(4)
        })
    }

    override fun performDataRequest() {
        // 从缓存中恢复
        val cachedCityWeatherCache = ObjectCache.getCachedObject(
            "menu_city_weather_cache_key"
        ) as Map<String, MenuWeather?>?
        if (cachedCityWeatherCache != null) {
            // Entries with an empty key or a null weather value are skipped; all others overwrite
            // the in-memory entry for that city. This restore runs outside the lock below.
            for ((key, value1) in cachedCityWeatherCache) {
                if (key.length <= 0 || value1 == null) {
                    continue
                }
                MenuWeatherCache.menuWeatherByCity[key] = value1
            }
        }

        // 查询
        synchronized(MenuWeatherCache) {
            // Holding the lock on MenuWeatherCache makes the check and the set of loading one
            // step, so concurrent calls start at most one request.
            if (MenuWeatherCache.loading) {
                return
            }
            val cityString = MenuWeatherCache.buildCitiesParam()
            // With no cities to query, the method returns and loading stays false.
            if (cityString.isNullOrEmpty()) {
                return
            }

            val callback = MenuResponseCallback()
            // Set before subscribing. This method never clears it, so later calls return early
            // until something else resets the flag.
            MenuWeatherCache.loading = true
            val options = LinkedHashMap<String, String>()
            options["locations"] = cityString
            // The request is subscribed on the IO scheduler and delivered to MenuResponseCallback
            // on the main thread.
            WeatherApi.getInstance().getMenuList(options)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainThreadSchedulers.getMainThreadScheduler())
                .subscribe(callback)
        }
    }

    fun refreshAllMenuViews() {
        // Called from the EventRefreshMenu subscription; it only delegates to
        // refreshCityRecyclerView.
        refreshCityRecyclerView()
    }
}
