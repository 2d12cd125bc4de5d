/*
 * Lets the user pick a place on an AMap map and returns it to the calling screen as a LocModBean.
 * initView wires up the map, a centre marker, a bottom sheet and two LocModAdapter lists (nearby
 * and keyword results) that take turns on one RecyclerView. A nearby search starts from the saved
 * located city, and a keyword search starts from the edit box. Both go through createPoiSearch and
 * searchPoi, whose callback turns POIs into beans, puts them in an adapter and makes the first one
 * selectedBean, which the confirm button returns. The integer sheetState (1 to 4) drives
 * applySheetState, and the MapView lifecycle calls are forwarded from the activity's own.
 */
package com.zalnevan.weather.home.module.main.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import core.ListUtils
import app.callbacks.DispatchRunnable
import app.util.CityUtils
import app.ui.click.ThrottledClickListener
import app.location.LocationHelper
import app.telledex.CameraChangeListener
import app.telledex.ClearSearchClickListener
import app.telledex.LocModItemClickListener
import app.telledex.LocationEditorListener
import app.telledex.LocationListenerAdapter
import app.telledex.LocationRunnable
import app.telledex.LocationTouchListener
import app.telledex.MapTouchListener
import app.telledex.ResetLocationClickListener
import app.telledex.SearchTextWatcher
import app.telledex.SheetExpandClickListener
import app.telledex.SheetToggleClickListener
import app.log2.AppLogger
import permission.PermissionRequester
import app.resource.util.ResourceUtils
import app.activity.ActivityStackManager

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.telledex.BottomSheetSlideCallback
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.weather.databinding.ActivityTelleDexBinding
import com.zalnevan.weather.home.module.main.adapter.LocModAdapter
import com.zalnevan.weather.home.module.main.bean.LocModBean
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.NetworkUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import dranerel.weather.R

class TelleDexActivity : KiiBaseActivity<ActivityTelleDexBinding>() {

    companion object {
        private const val TAG = "TelleDexActivity"
    }

    /**
     * Set in initView from the MapView before setupMap and addMarker run; every later map call is
     * null-safe, so a missing map turns them into no-ops.
     */
    internal var map: AMap? = null
    /**
     * The marker that searchPoi and the saved-city restore move to the chosen coordinates. It is
     * created in initView only after map has been assigned.
     */
    internal var locationMarker: Marker? = null

    /**
     * Holds the running LocationHelper. It is replaced, with the old one destroyed, each time
     * location permission is granted, and it is destroyed again in onPreDestroy.
     */
    private var timeoutTimer: LocationHelper? = null

    /**
     * Holds the coordinate-based (non-keyword) results. The RecyclerView shows either this adapter
     * or searchAdapter, whichever searchPoi filled last.
     */
    internal var nearbyAdapter: LocModAdapter? = null
    @JvmField
    internal var searchAdapter: LocModAdapter? = null

    @JvmField
    internal var isLocationReady: Boolean = false
    @JvmField
    internal var bottomSheet: BottomSheetBehavior<View>? = null


    @JvmField
    internal var expandedHeight = DisplayUtils.dpToPx(500f)
    @JvmField
    internal val collapsedHeight = DisplayUtils.dpToPx(300f)

    init {
        DisplayUtils.dpToPx(25f)
    }

    @JvmField
    internal var sheetState = 1

    @Volatile
    internal var isSearchMode: Boolean = false

    @Volatile
    internal var selectedBean: LocModBean? = null

    /**
     * Default area code. initView replaces it with the selected city's cityId when that city was
     * located. It limits keyword queries in createPoiSearch and is compared against each POI's
     * adCode in getPoiSnippet.
     */
    internal var cityAdCode = "310100"

    /**
     * Built with this activity at construction. requestLocationPermission sets its callback before
     * every launchRequest.
     */
    private val permissionHelper = PermissionRequester(this)

    override fun getStatusBarTarget(): View = binding.actLocModStatusView

    override fun isStatusBarLight(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityTelleDexBinding {
        return ActivityTelleDexBinding.inflate(inflater)
    }

    /**
     * Wiring order matters here. The map must be assigned before setupMap and addMarker, and the
     * marker must exist before the saved-city restore sets its position.
     */
    override fun initView() {
        binding.actLocModBackView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                ActivityStackManager.finishTopActivity()
            }
        })

        binding.actLocModTitleTvConfirm.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val locModBean = selectedBean
                val intent = Intent()
                val bundle = Bundle()
                // selectedBean may be null here; it is still put under this key, so the caller
                // receives whatever the last search selected.
                bundle.putSerializable("intent_loc_mod_key", locModBean)
                intent.putExtras(bundle)
                setResult(63022, intent)

                ActivityStackManager.finishTopActivity()
            }

        })

        binding.actLocModMapView.post(DispatchRunnable(this, 12))
        // The bottom sheet of the POI list; its slide moves the map and the locate button.
        bottomSheet = BottomSheetBehavior.from<View>(binding.actLocModLlContainer).also {
            it.peekHeight = collapsedHeight.toInt()
            it.addBottomSheetCallback(BottomSheetSlideCallback(this))
        }

        // Only a city flagged as located changes cityAdCode; otherwise the default above stays.
        val city = CityUtils.getSelectedCity()
        if (city != null && city.isLocated) {
            cityAdCode = city.cityId
        }

        binding.actLocModLocBtn.setOnClickListener(SheetExpandClickListener(this))

        // Runs before the map is set up, but permission results and location updates come back
        // later through the callback set inside.
        requestLocationPermission(this)

        // Both branches end in setupMap; only the null case first fetches the map from the
        // MapView.
        if (map == null) {
            map = binding.actLocModMapView.map
            setupMap()
        } else {
            setupMap()
        }

        locationMarker = map?.addMarker(
            MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(this.resources, R.mipmap.icon_loc_gps_point)
                )
            )
        )

        try {
            // 记录了上次定位过的城市信息，自动定位到该， 地址
            CityUtils.getSelectedCity()?.run {
                // Restores the last located city only when both coordinate strings are present. A
                // string that does not parse as a double throws, and the surrounding catch logs
                // it.
                if (isLocated && !lat.isNullOrEmpty() && !lon.isNullOrEmpty()) {

                    val listener = LatLng(lat!!.toDouble(), lon!!.toDouble())
                    // Zoom 16 is used for the restored position; keyword results later zoom in to
                    // 17.
                    map?.moveCamera(CameraUpdateFactory.newLatLngZoom(listener, 16f))

                    locationMarker?.position = listener

                    // 定位服务可用且已有定位权限时不搜索城市周边
                    var hasPermission = false
                    if (isLocationServiceAvailable(this@TelleDexActivity)) {
                        hasPermission = true
                        val permissions = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        for (permission in permissions) {
                            val context = ListUtils.application.applicationContext
                            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                                hasPermission = false
                            }
                        }
                    }

                    // The nearby search around the saved coordinates runs only when device
                    // location cannot be used; otherwise the LocationHelper started by the
                    // permission flow is left to supply the position.
                    if (!hasPermission) {
                        searchPoi(
                            byKeyWrodMode = false,
                            keyWord = null,
                            latLngPoint = LatLonPoint(lat!!.toDouble(), lon!!.toDouble()), needRect = true
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }

        map?.addOnMapTouchListener(MapTouchListener(this))

        map?.setOnCameraChangeListener(CameraChangeListener(this))

        GeocodeSearch(this)

        // Both adapters start empty. nearbyAdapter is attached first, and searchPoi swaps in
        // searchAdapter after a keyword search.
        searchAdapter = LocModAdapter(this, ArrayList())
        nearbyAdapter = LocModAdapter(this, ArrayList())

        binding.actLocModRvPoiResult.layoutManager = LinearLayoutManager(this)
        // 20 dp margins on each side and a 0.3 dp line between POI rows.
        val dividerItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .margin(DisplayUtils.dpToPx(20f).toInt(), DisplayUtils.dpToPx(20f).toInt())
            .colorResId(R.color.app_common_view_background_color)
            .size(DisplayUtils.dpToPx(0.3f).toInt())
            .build()

        binding.actLocModRvPoiResult.addItemDecoration(dividerItemDecoration)
        binding.actLocModRvPoiResult.adapter = nearbyAdapter
        // The nearby list uses the same listener class that requestLocationPermission assigns to
        // the LocationHelper.
        nearbyAdapter?.itemClickListener = LocationListenerAdapter(this)

        searchAdapter?.itemClickListener = LocModItemClickListener(this)


        try {
            binding.actLocModLlContainer.post(LocationRunnable(this, 0))
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }

        binding.actLocModIvSearch.setOnClickListener(ClearSearchClickListener(this))

        // Tapping the search label always ends in mode 4 via resetSheetState.
        binding.actLocModTvSearch.setOnClickListener { resetSheetState() }

        binding.actLocModEdSearch.setOnTouchListener(LocationTouchListener(this))

        binding.actLocModEdSearch.setOnEditorActionListener(LocationEditorListener(this))

        binding.actLocModEdSearch.addTextChangedListener(SearchTextWatcher(this))

        binding.actLocModTvBottomCancel.setOnClickListener(ResetLocationClickListener(this))

        binding.actLocModIvEditArrow.setOnClickListener(SheetToggleClickListener(this))
    }

    /**
     * Posts LocationRunnable with argument 1 to the UI thread. searchPoi calls this when a search
     * returns no POIs or fails.
     */
    private fun runOnUiSafely() {
        try {
            runOnUiThread(LocationRunnable(this, 1))
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view holds focus.
     * Any failure is only logged.
     */
    internal fun hideSoftInput(activity: Activity) {
        try {
            val inputManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            val focusView = activity.window.decorView
            inputManager.hideSoftInputFromWindow(focusView.windowToken, 0)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    /**
     * Each mode sets isSearchMode, moves the sheet only if it is not already in the target state,
     * toggles the search label, edit box, cancel button and arrow, and enables confirm from the
     * list matching the mode. A sheetState outside 1 to 4 matches no branch and only updates the
     * margin below.
     */
    fun applySheetState() {
        when (this.sheetState) {
            4 -> {
                isSearchMode = true

                if (bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }

                binding.actLocModTvSearch.visibility = View.GONE
                binding.actLocModEdSearch.visibility = View.VISIBLE
                binding.actLocModTvBottomCancel.visibility = View.VISIBLE
                binding.actLocModIvEditArrow.visibility = View.VISIBLE
                // Mode 4 focuses the edit box and also asks for the keyboard. Mode 3 focuses it
                // but hides the keyboard, leaving the box ready while the sheet is collapsed.
                binding.actLocModEdSearch.requestFocus()

                val items = searchAdapter?.items

                // Confirm follows the search list here. For example, opening search before any
                // keyword result leaves items empty and disables confirm.
                setConfirmEnabled(!items.isNullOrEmpty())

                val toShowEdit = binding.actLocModEdSearch
                try {
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(toShowEdit, InputMethodManager.SHOW_IMPLICIT)
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }

            2 -> {
                isSearchMode = false
                if (bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }

                binding.actLocModTvSearch.visibility = View.VISIBLE
                binding.actLocModEdSearch.visibility = View.GONE
                binding.actLocModTvBottomCancel.visibility = View.GONE
                binding.actLocModIvEditArrow.visibility = View.VISIBLE

                val items = nearbyAdapter?.items
                // In the expanded nearby layout, confirm depends on nearbyAdapter having items.
                setConfirmEnabled(!items.isNullOrEmpty())
            }

            3 -> {
                isSearchMode = true
                if (bottomSheet?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                }

                binding.actLocModTvSearch.visibility = View.GONE
                binding.actLocModEdSearch.visibility = View.VISIBLE
                binding.actLocModTvBottomCancel.visibility = View.VISIBLE
                binding.actLocModIvEditArrow.visibility = View.GONE
                binding.actLocModEdSearch.requestFocus()

                val items = searchAdapter?.items
                setConfirmEnabled(!items.isNullOrEmpty())

                hideSoftInput(this)
            }

            1 -> {
                isSearchMode = false
                if (bottomSheet?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                }

                binding.actLocModTvSearch.visibility = View.VISIBLE
                binding.actLocModEdSearch.visibility = View.GONE
                binding.actLocModTvBottomCancel.visibility = View.GONE
                binding.actLocModIvEditArrow.visibility = View.GONE

                val items = nearbyAdapter?.items
                setConfirmEnabled(!items.isNullOrEmpty())

                hideSoftInput(this)
            }
        }

        // The edit box gets the small DisplayUtils.dpToPx(1f) margin when the cancel button is visible beside
        // it, otherwise DisplayUtils.dpToPx(20f). runCatching drops the change if the params are not
        // ConstraintLayout's.
        kotlin.runCatching {
            (binding.actLocModLlEdit.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (binding.actLocModTvBottomCancel.visibility == View.VISIBLE) {
                    rightMargin = DisplayUtils.dpToPx(1f).toInt()
                } else {
                    rightMargin = DisplayUtils.dpToPx(20f).toInt()
                }
            }.apply {
                binding.actLocModLlEdit.layoutParams = this
            }
        }
    }

    /**
     * Any of modes 1, 2 or 3 jumps to mode 4; mode 4 stays 4 and is simply reapplied.
     */
    fun resetSheetState() {
        when (sheetState) {
            1, 2, 3 -> this.sheetState = 4
        }

        applySheetState()
    }

    /**
     * Enabling and disabling change both the text colour and isEnabled, so a disabled confirm
     * ignores taps.
     */
    fun setConfirmEnabled(enabled: Boolean) {
        if (!enabled) {
            binding.actLocModTitleTvConfirm.setTextColor(Color.parseColor("#999999"))
            binding.actLocModTitleTvConfirm.isEnabled = false
        } else {
            binding.actLocModTitleTvConfirm.setTextColor(Color.parseColor("#333333"))
            binding.actLocModTitleTvConfirm.isEnabled = true
        }
    }

    /**
     * Hides the built-in zoom and locate buttons and turns on the my-location layer with a
     * transparent stroke and fill and showMyLocation(false), so only the app's own marker is
     * visible.
     */
    private fun setupMap() {
        map?.uiSettings?.setLogoBottomMargin(-50)
        map?.uiSettings?.isZoomControlsEnabled = false
        map?.uiSettings?.isMyLocationButtonEnabled = false; //隐藏默认定位按
        map?.isMyLocationEnabled = true // 触发定位并显示定位层
        val myLocationStyle = MyLocationStyle().apply {
            myLocationType(1)
            strokeColor(Color.argb(0, 0, 0, 0))
            radiusFillColor(Color.argb(0, 0, 0, 0))
            showMyLocation(false)
        }

        map?.myLocationStyle = myLocationStyle
    }

    // GPS或网络定位任一可用即视为定位服务可用
    private fun isLocationServiceAvailable(context: Context): Boolean {
        // A missing LocationManager or any exception counts as unavailable, giving false.
        return kotlin.runCatching {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val gpsEnabled =
                locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            val networkEnabled =
                locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
            gpsEnabled || networkEnabled
        }.getOrNull() ?: false
    }

    /**
     * Checks run in order: a null activity, then network, then location service. Each failing
     * check returns before any permission request, and the two service checks show a toast first.
     */
    internal fun requestLocationPermission(activity: Activity?) {
        if (activity == null) {
            return
        }

        if (!NetworkUtils.isNetworkConnected(this)) {
            AppHelpers.showToast(ResourceUtils.getString2(R.string.toast_mod_loc_network_tip))
            return
        }

        if (!isLocationServiceAvailable(this)) {
            AppHelpers.showToast(ResourceUtils.getString2(R.string.toast_mod_loc_loc_service_tip))
            return
        }

        this.permissionHelper.callback =
            object : PermissionRequester.PermissionCallback {
                override fun onAllGranted() {
                    val activity = this@TelleDexActivity

                    // Destroys any earlier helper first, so repeated grants do not leave two
                    // location helpers running.
                    activity.timeoutTimer?.let {
                        it.destroy()
                        activity.timeoutTimer = null
                    }
                    // The helper is built with 3000L and reports to LocationListenerAdapter before
                    // startLocation is called.
                    val helper = LocationHelper(activity, 3000L)
                    activity.timeoutTimer = helper
                    helper.listener = LocationListenerAdapter(activity)
                    helper.startLocation()
                }

                override fun onDenied() {
                    AppHelpers.showToast(ResourceUtils.getString2(R.string.toast_mod_loc_loc_permission_tip))
                }
            }

        // The same two location permissions as initView's check, with the title and description
        // shown in the permission prompt.
        val jbPermissionTips = JBPermissionTips().apply {
            permissions = listOf(
                (Manifest.permission.ACCESS_FINE_LOCATION),
                (Manifest.permission.ACCESS_COARSE_LOCATION)
            )
            permissionTitle = "位置权限"
            permissionDesc = "用于为您提供所在城市和区域的准确天气信息。"
        }

        PermissionRequester.launchRequest(this.permissionHelper, listOf(jbPermissionTips))
    }

    // 创建搜索
    private fun createPoiSearch(
        byKeyWordMode: Boolean,
        keyWord: String?,
        latLngPoint: LatLonPoint?
    ): PoiSearch? {
        // The query type is chosen from the inputs. A non-empty keyword in keyword mode searches
        // within cityAdCode; otherwise a non-null point gives an empty query; with neither, the
        // function logs and returns null.
        return try {
            val searchQuery = if (byKeyWordMode && !keyWord.isNullOrEmpty()) {
                PoiSearch.Query(keyWord, "", cityAdCode)
            } else if (latLngPoint != null) {
                PoiSearch.Query("", "", "")
            } else {
                null
            }

            if (searchQuery == null) {
                AppLogger.debugWithTag(TAG, "PoiSearch.Query is invalid!")
                return null
            }

            // Requests full details and sub-POIs, first page only, up to 50 results.
            searchQuery.extensions = "all"
            searchQuery.requireSubPois(true)
            searchQuery.pageSize = 50
            searchQuery.pageNum = 0

            val search = PoiSearch(this@TelleDexActivity, searchQuery)
            // Coordinate searches are limited to a 5000 metre circle around latLngPoint with
            // distance sorting on. Keyword searches get no bound and rely on the city in the
            // query.
            if (!byKeyWordMode) {
                val poiSearchBound = PoiSearch.SearchBound(latLngPoint, 5000, true)
                search.bound = poiSearchBound
            }

            search
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
    }

    // 拼接POI的地址描述
    private fun getPoiSnippet(
        adCode: String?,
        provinceName: String?,
        cityName: String?,
        adName: String?,
        snippet: String?
    ): String? {
        val code = adCode ?: ""
        val province = provinceName ?: ""
        val city = cityName ?: ""
        val district = adName ?: ""
        return try {
            val poiSnippet = snippet ?: ""
            if (poiSnippet.isNotEmpty()) {
                if (code == cityAdCode) {
                    if (district.isEmpty() || district != poiSnippet) {
                        district + poiSnippet
                    } else {
                        poiSnippet
                    }
                } else {
                    if (district == poiSnippet) {
                        province + city + poiSnippet
                    } else {
                        province + city + district + poiSnippet
                    }
                }
            } else {
                ""
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
    }

    /**
     * Starts an asynchronous POI search; the results are handled later in the listener. When
     * needRect is true, the keyboard is hidden right after the search is launched, not when the
     * results arrive.
     */
    fun searchPoi(
        byKeyWrodMode: Boolean = false,
        keyWord: String? = null,
        latLngPoint: LatLonPoint?,
        needRect: Boolean = true,
    ) {
        try {
            createPoiSearch(
                byKeyWordMode = byKeyWrodMode,
                keyWord = keyWord,
                latLngPoint = latLngPoint
            )
                    ?.apply {
                        setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                            override fun onPoiSearched(poiResult: PoiResult?, pageIndex: Int) {
                                // Only a callback with code 1000 and a non-null result and query
                                // fills a list. Every other case, including an empty POI list,
                                // falls through to runOnUiSafely.
                                if (pageIndex == 1000) {
                                    if (poiResult != null && poiResult.query != null) {

                                        val listBean = arrayListOf<LocModBean>()

                                        val pois = poiResult.pois

                                        if (pois.isNotEmpty()) {
                                            // POIs without coordinates are skipped, so listBean
                                            // can be shorter than pois, or even empty.
                                            for (i in pois.indices) {
                                                val poiItem = pois[i]
                                                val latLonPoint = poiItem.latLonPoint
                                                latLonPoint?.run {
                                                    val locModBean = LocModBean().apply {
                                                        locLon = longitude
                                                        locLat = latitude

                                                        poiName = poiItem.title

                                                        cityId = poiItem.adCode

                                                        provinceName = poiItem.provinceName

                                                        // The POI's cityName goes into leaderName and its
                                                        // adName into cityName; getPoiSnippet gets the raw
                                                        // POI fields.
                                                        leaderName = poiItem.cityName

                                                        cityName = poiItem.adName

                                                        poiSnippet = getPoiSnippet(
                                                            poiItem.adCode,
                                                            poiItem.provinceName,
                                                            poiItem.cityName,
                                                            poiItem.adName,
                                                            poiItem.snippet
                                                        )
                                                    }

                                                    AppLogger.debugWithTag(
                                                        TAG,
                                                        "locModBean:$locModBean"
                                                    )
                                                    listBean.add(locModBean)

                                                }
                                            }

                                            if (byKeyWrodMode) {
                                                // selectedPosition is reset to 0 before the items
                                                // change, so getSelectedItem returns the first
                                                // result, or presumably nothing for an empty list.
                                                searchAdapter?.selectedPosition = 0
                                                searchAdapter?.setItems(listBean)
                                                binding.actLocModRvPoiResult.adapter = searchAdapter
                                                selectedBean = searchAdapter?.getSelectedItem()

                                                // Only keyword results move the marker and camera
                                                // (zoom 17) to the first hit; coordinate results
                                                // leave the map where it is.
                                                selectedBean?.run {
                                                    try {
                                                        locationMarker?.position = LatLng(
                                                            locLat,
                                                            locLon
                                                        )
                                                        map?.animateCamera(
                                                            CameraUpdateFactory.newLatLngZoom(
                                                                LatLng(locLat, locLon),
                                                                17.0f
                                                            )
                                                        )
                                                    } catch (e: Throwable) {
                                                        AppLogger.e("Utils.runSafety", e)
                                                    }
                                                }
                                            } else {
                                                nearbyAdapter?.selectedPosition = 0
                                                nearbyAdapter?.setItems(listBean)
                                                binding.actLocModRvPoiResult.adapter = nearbyAdapter
                                                selectedBean = nearbyAdapter?.getSelectedItem()
                                            }


                                            // Confirm is enabled here when the list has items but
                                            // is never disabled, so an empty result keeps whatever
                                            // state the button had.
                                            if (listBean.isNotEmpty()) {
                                                setConfirmEnabled(true)
                                            }

                                            return
                                        } else {
                                            runOnUiSafely()
                                            return
                                        }
                                    }
                                }

                                runOnUiSafely()
                            }

                            override fun onPoiItemSearched(poi: PoiItem?, code: Int) {

                            }
                        })
                    }?.searchPOIAsyn()

            if (needRect) {
                hideSoftInput(this)
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    /**
     * AMap's MapView needs the activity lifecycle forwarded; these overrides pass on create,
     * pause, resume and state saving.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.actLocModMapView.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        binding.actLocModMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.actLocModMapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.actLocModMapView.onSaveInstanceState(outState)
    }

    /**
     * Destroys the map view and the location helper and clears the reference, so no location
     * callback stays tied to this activity.
     */
    override fun onPreDestroy() {
        binding.actLocModMapView.onDestroy()
        timeoutTimer?.destroy()
        timeoutTimer = null
    }

}
