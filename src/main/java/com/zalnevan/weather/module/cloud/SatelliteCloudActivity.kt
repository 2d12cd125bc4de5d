/*
 * Shows an animated satellite cloud map with minute-level rainfall for a chosen point.
 * onParseArguments picks the start coordinates and city name, initView builds the AMap view,
 * marker, geocoder and buttons, and loadData starts the image fetch and selects the start point. A
 * successful image fetch preloads every frame, rebuilds the ground overlay from the first frame's
 * corners, and starts playback after 2000 ms. Playback is a self-reposting main-thread loop driven
 * by frameIndex, playbackPaused and playbackToken, and it restarts 2000 ms after the last frame.
 * satelliteCall and rainfallCall are non-null only while their requests run, which lets new
 * requests cancel or skip them.
 */
package com.zalnevan.weather.module.cloud

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.activity.ActivityStackManager
import app.utils.AppUtils
import app.download2.Cancellable
import app.util.CityUtils
import app.ui.click.ThrottledClickListener
import app.cloud.callbacks.CloudApi
import app.cloud.callbacks.MinutelyRainfallCallback
import app.cloud.callbacks.MinutelyRainfallRequest
import app.cloud.callbacks.SatelliteCloudCallback
import app.cloud.callbacks.SatelliteCloudRequest
import app.scheduler.IoScheduler
import util.gson.GsonProvider
import app.location.LocationHelper
import app.telledex.LocModBeanTypeToken
import app.scheduler.MainThreadSchedulers
import util.toDoubleOrDefault
import app.prefs.AppPreferences

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.bumptech.glide.Glide
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnevan.weather.databinding.ActivitySatelliteCloudBinding
import com.zalnevan.weather.home.module.main.bean.LocModBean
import com.zalnevan.weather.module.cloud.objects.MinutelyRainfallResult
import com.zalnevan.weather.module.cloud.objects.SatelliteCloudImage
import com.zalnevan.weather.module.cloud.objects.SatelliteCloudResult
import com.zalnevan.weather.module.cloud.widget.SatelliteCloudControlView
import com.dordenia.common.app.KiiBaseActivity

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition

import dranerel.weather.R

import mapclick.MapClickListener

/**
 * 卫星云图页面
 *
 */
class SatelliteCloudActivity : KiiBaseActivity<ActivitySatelliteCloudBinding>(),
    SatelliteCloudControlView.ControlListener {

    /**
     * ANIMATION_DURATION is the time for one full pass over all frames; startPlayback divides it
     * by the frame count to get the per-frame delay.
     */
    companion object {
        /**
         * 播放动画花费时长：ms
         */
        private const val ANIMATION_DURATION: Long = 6000L
    }

    /**
     * Null until initView builds the MapView and reads its map, so every use goes through a safe
     * call.
     */
    private var map: AMap? = null
    private var mapView: MapView? = null
    private var geocodeSearch: GeocodeSearch? = null

    /**
     * Its position is the selected point; the refresh button reads it to refetch rainfall, and it
     * has no position until moveToLocation sets one.
     */
    private var locationMarker: Marker? = null
    /**
     * Rebuilt on each successful image fetch, while playback only swaps its bitmap.
     */
    private var cloudOverlay: GroundOverlay? = null

    // 配置信息
    private var maxZoom: Float = 19.0F
    /**
     * initView overwrites both limits with the map's real range, and the zoom buttons clamp to
     * them.
     */
    private var minZoom: Float = 2.0F
    /**
     * Serves as the initial camera zoom, then follows every camera change so the zoom buttons step
     * from the actual level.
     */
    private var currentZoom: Float = 6.0F

    // >> 卫星云图
    private var imageList: List<SatelliteCloudImage>? = null
    /**
     * Non-null from subscription until the delayed success step or the failure callback runs;
     * while set, the refresh button does not start another image fetch.
     */
    private var satelliteCall: Cancellable? = null

    // >> 分钟级降雨
    private var rainfallCall: Cancellable? = null

    // >> 传参
    private var location: LatLng? = null
    /**
     * Shown as the title until reverse geocoding replaces it.
     */
    private var cityName: String? = null
    // 定位
    private var locationTimer: LocationHelper? = null

    /**
     * Index of the next frame to draw; running past the list end is how a pass finishes.
     */
    private var frameIndex: Int = 0
    /**
     * When true, playNextFrame draws its frame but does not schedule the next one.
     */
    private var playbackPaused: Boolean = false
    /**
     * Each pause increments it; the delayed restart only runs if the value it captured is still
     * current, so a pause during the wait cancels the restart.
     */
    private var playbackToken: Int = 0
    /**
     * Delay in milliseconds between frames, never below 50.
     */
    private var frameInterval: Long = 100L


    /**
     * Sources are tried in order: for a located city, the cached JSON record, then the last
     * location, then the city's own coordinates; a non-located city uses its coordinates directly.
     * With no selected city it returns early, location stays null and initView builds a default
     * MapView.
     */
    override fun onParseArguments(bundle: Bundle?) {
        val selectedCity = CityUtils.getSelectedCity() ?: return
        var location: LatLng?
        if (selectedCity.isLocated) {
            var locBean: LocModBean? = null
            try {
                // A malformed cache is caught below and leaves locBean null, falling back to the
                // next source.
                val cache = AppPreferences.instance.getString(
                    "sp_loc_city_mod_record_key",
                    null
                )
                if (!cache.isNullOrBlank()) {
                    val type = LocModBeanTypeToken().type
                    locBean = GsonProvider.getGson().fromJson(cache, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (locBean == null) {
                cityName = selectedCity.cityName
                val lastLocation = AppUtils.getLastLocation()
                // 最近定位的经纬度对：first 为经度，second 为纬度
                location = if (lastLocation != null) {
                    // The pair stores longitude first, while LatLng takes latitude first, hence
                    // the swap.
                    LatLng(lastLocation.second.toDouble(), lastLocation.first.toDouble())
                } else {
                    LatLng(
                        selectedCity.lat.toDoubleOrDefault(),
                        selectedCity.lon.toDoubleOrDefault()
                    )
                }
            } else {
                cityName = locBean.cityName
                location = LatLng(locBean.locLat, locBean.locLon)
            }
        } else {
            cityName = selectedCity.cityName
            location = LatLng(
                selectedCity.lat.toDoubleOrDefault(),
                selectedCity.lon.toDoubleOrDefault()
            )
        }

        this.location = location
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySatelliteCloudBinding {
        return ActivitySatelliteCloudBinding.inflate(inflater)
    }

    override fun getStatusBarTarget(): View {
        return binding.satelliteCloudStatusViewHolder
    }

    override fun initView() {
        binding.satelliteCloudBackView.setOnClickListener(BackClickListener())
        binding.satelliteCloudRainfallControlView.setControlListener(this)
        // 确保后续响应事件
        binding.satelliteCloudRainfallIntensityIndView.isClickable = true
        binding.satelliteCloudRainfallControlView.isClickable = true
        binding.satelliteCloudRainfallDetailView.isClickable = true

        // The callbacks swap the locate icon and spinner; on success the camera recentres and
        // moveToLocation refreshes the address, rainfall and marker.
        locationTimer = LocationHelper(this, 10_000L).apply {
            listener = object : LocationHelper.LocationCallback {
                override fun onLocationStart() {
                    binding.satelliteCloudLocationView.visibility = View.GONE
                    binding.satelliteCloudLocationLoadingView.visibility = View.VISIBLE
                }

                override fun onLocationFailed() {
                    binding.satelliteCloudLocationView.visibility = View.VISIBLE
                    binding.satelliteCloudLocationLoadingView.visibility = View.GONE
                    AppHelpers.showToast("定位失败")
                }

                override fun onLocationChanged(amapLocation: AMapLocation) {
                    binding.satelliteCloudLocationView.visibility = View.VISIBLE
                    binding.satelliteCloudLocationLoadingView.visibility = View.GONE

                    val latLng = LatLng(amapLocation.latitude, amapLocation.longitude)
                    map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
                    locationMarker?.position = latLng
                    moveToLocation(latLng)
                }
            }
        }

        geocodeSearch = GeocodeSearch(this).apply {
            setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                // The result code is not checked; a missing address leaves the title unchanged.
                // Without a district the title becomes formatted coordinates, e.g. longitude
                // 116.404 and latitude 39.915 give "经度116.40°，纬度39.92°".
                override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
                    val query = result?.regeocodeQuery
                    val point: LatLonPoint? = query?.point
                    val address = result?.regeocodeAddress ?: return
                    val cityName: String? = if (address.district.isNullOrEmpty()) String.format(
                        "经度%.2f°，纬度%.2f°",
                        point?.longitude ?: 0.0,
                        point?.latitude ?: 0.0
                    ) else address.district

                    val addrStr: String? = address.formatAddress

                    showLocation(cityName, addrStr)
                }

                override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {
                }
            })
        }

        // With known coordinates the map opens centred there at currentZoom, with rotate and tilt
        // gestures and the built-in zoom controls turned off in favour of the custom buttons.
        mapView = if (location != null) {
            val target: LatLng = location!!
            MapView(
                this@SatelliteCloudActivity, AMapOptions()
                    .camera(
                        CameraPosition.Builder()
                            .target(target)
                            .zoom(currentZoom)
                            .build()
                    )
                    .rotateGesturesEnabled(false)
                    .tiltGesturesEnabled(false)
                    .zoomControlsEnabled(false)
            )
        } else {
            MapView(this@SatelliteCloudActivity)
        }

        // Both branches assign mapView, so the non-null assertion holds here.
        map = mapView!!.map
        maxZoom = map?.maxZoomLevel ?: maxZoom
        minZoom = map?.minZoomLevel ?: minZoom

        // 添加地图标注点
        locationMarker = map?.addMarker(
            MarkerOptions().anchor(0.5F, 0.8F)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.satellite_cloud_locate_image))
        )
        // Both callbacks only copy the zoom, so pinch gestures keep currentZoom in step with the
        // camera.
        map?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
                cameraPosition?.target ?: return
                currentZoom = cameraPosition.zoom
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                cameraPosition?.target ?: return
                currentZoom = cameraPosition.zoom
            }
        })
        map?.setOnMapClickListener(MapClickListener(this))

        binding.satelliteCloudMapContainer.addView(
            mapView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Example: at zoom 18.5 with maxZoom 19, 19.5 is clamped to 19 before animating.
        binding.satelliteCloudZoomInButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val result = currentZoom + 1
                val zoom = result.coerceAtMost(maxZoom)
                map?.animateCamera(CameraUpdateFactory.zoomTo(zoom))
                currentZoom = zoom
            }
        })

        binding.satelliteCloudZoomOutButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Example: at zoom 2.4 with minZoom 2, 1.4 is raised to 2.
                val result = currentZoom - 1
                val zoom = result.coerceAtLeast(minZoom)
                map?.animateCamera(CameraUpdateFactory.zoomTo(zoom))
                currentZoom = zoom
            }
        })
        binding.satelliteCloudLocateButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // A second tap while a fix is in progress shows a toast instead of starting
                // another request.
                if (locationTimer != null) {
                    if (!locationTimer!!.locating) {
                        locationTimer!!.startLocation()
                    } else {
                        AppHelpers.showToast("定位中，请稍后...")
                    }
                }
            }
        })
        binding.satelliteCloudRefreshButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Playback pauses before refetching because the overlay it draws on is replaced
                // once the fetch succeeds. Rainfall is refetched either way for the marker's
                // current position, and nothing is fetched when the marker is missing.
                if (satelliteCall == null) {
                    pausePlayback()
                    fetchSatelliteImages()
                }

                val currentMarkerLatLng: LatLng? = locationMarker?.position ?: return
                fetchRainfall(currentMarkerLatLng!!)
            }
        })

        // Shows the parsed city name until reverse geocoding returns a district or coordinates.
        showLocation(cityName, null)
    }

    /**
     * Starts the image fetch, then, when a start point is known, runs reverse geocoding, the
     * rainfall request and the marker move for it.
     */
    override fun loadData() {
        fetchSatelliteImages()

        location?.let { moveToLocation(it) }
    }

    /**
     * mapView?.onCreate only reaches the map if super.onCreate has already built it through
     * initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView?.onCreate(savedInstanceState)
        //获取状态栏高度
        val statusHeight = DisplayUtils.statusBarHeight()
        // The map's centre point is moved to the middle of the visible strip between the title bar
        // and the bottom panel. Example: on a 1080×2400 screen with a 100 px status bar at 3x
        // density, Y = (2400 − 100 − 144 − 705) / 2 + 108 = 833 and X = 540.
        val titleBarHeight = DisplayUtils.dpToPx(48f)
        val bottomLayoutHeight = DisplayUtils.dpToPx(235f)
        val paddingVertical = DisplayUtils.dpToPx(36f)

        // 计算地图视图的中心点X坐标：屏幕宽度的一半
        val centerXOfMap = DisplayUtils.screenWidth() / 2f

        // 计算地图视图的中心点Y坐标：屏幕高度减去状态栏、标题栏、底部布局高度后取一半，再加上偏移量
        val centerYOfMap = (DisplayUtils.screenHeight() - statusHeight - titleBarHeight - bottomLayoutHeight) / 2f + paddingVertical

        // 将计算得到的地图视图的中心点坐标转换为pair形式
        val mapCenterPointPair = Pair(centerXOfMap.toInt(), centerYOfMap.toInt())

        // 从pair中解构出地图中心点的X、Y坐标
        val (mapCenterXOfMap, mapCenterYOfMap) = mapCenterPointPair

        // 将地图中心点设置到计算出的屏幕坐标
        map?.setPointToCenter(mapCenterXOfMap, mapCenterYOfMap)
    }

    /**
     * Example: 24 frames give 6000 / 24 = 250 ms per frame, while 200 frames give 30 ms, which is
     * raised to 50. An empty or missing list divides by 1 instead of 0, and playNextFrame then
     * goes straight to the end-of-pass branch.
     */
    private fun startPlayback() {
        if (isDestroyed || isFinishing) {
            return
        }
        binding.satelliteCloudRainfallControlView.setPlaying(true)
        frameIndex = 0
        val imageCount = imageList?.size?.takeUnless { it == 0 } ?: 1
        frameInterval = ANIMATION_DURATION / imageCount
        if (frameInterval < 50) {
            frameInterval = 50L
        }
        playbackPaused = false
        playNextFrame()
    }

    private fun playNextFrame() {
        if (isDestroyed || isFinishing) {
            return
        }

        // getOrNull turns an index past the end, including a seek to 100, into the end of a pass
        // instead of an exception.
        val image = imageList?.getOrNull(frameIndex)
        if (image == null) {
            binding.satelliteCloudRainfallControlView.setPlaying(false)
            binding.satelliteCloudRainfallControlView.setProgress(100)
            // The captured token lets any pause in the next 2000 ms cancel this restart.
            val token = playbackToken
            postOnMain({ if (token == playbackToken) startPlayback() }, 2000L)
            return
        }

        // The bitmap loads asynchronously, so the overlay updates when Glide delivers it, while
        // the progress and the next post below do not wait for it. Delivery after destroy, or with
        // a recycled bitmap, is ignored.
        Glide.with(this@SatelliteCloudActivity)
            .asBitmap()
            .load(image.url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    if (image == null) {
                        return
                    }
                    if (resource.isRecycled) {
                        return
                    }
                    cloudOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(resource))
                }
            })

        // Progress uses the index before the increment, e.g. frame 5 of 20 gives 25.
        val totalSize = imageList?.size?.takeUnless { it == 0 } ?: 1
        val progress = ((frameIndex * 100).toFloat() / totalSize).toInt()
        binding.satelliteCloudRainfallControlView.setProgress(progress)

        // When paused, the index is left on the next frame, so resuming continues from there.
        frameIndex++
        if (!playbackPaused) {
            postOnMain({ playNextFrame() }, frameInterval)
        }
    }

    /**
     * Any playNextFrame call already posted still runs once, but because the flag is set it does
     * not post another.
     */
    private fun pausePlayback() {
        playbackPaused = true
        playbackToken++
        binding.satelliteCloudRainfallControlView.setPlaying(false)
    }

    /**
     * Resume continues from frameIndex with the previous interval instead of calling
     * startPlayback, which would rewind to frame 0.
     */
    override fun onPlayClick() {
        if (playbackPaused) {
            playbackPaused = false
            binding.satelliteCloudRainfallControlView.setPlaying(true)
            playNextFrame()
        } else {
            pausePlayback()
        }
    }

    /**
     * Maps 0–100 onto a frame, e.g. 50 on 20 frames gives index 10. Because the pause comes first,
     * the chosen frame is drawn once and playback stays paused until play is tapped.
     */
    override fun onSeek(progress: Int) {
        val list = imageList
        if (list.isNullOrEmpty()) {
            return
        }
        pausePlayback()
        frameIndex = (progress.toFloat() * list.size / 100f).toInt()
        playNextFrame()
    }

    /**
     * onResume does not restart the animation, so after returning the user must tap play.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * Cancelling the in-flight requests stops their callbacks from updating views after the
     * activity is torn down.
     */
    override fun onPreDestroy() {
        // 释放地图资源
        mapView?.onDestroy()
        locationTimer?.destroy()
        satelliteCall?.cancel()
        satelliteCall = null
        rainfallCall?.cancel()
        rainfallCall = null
    }

    /**
     * 返回按钮
     */
    private class BackClickListener : ThrottledClickListener() {
        /**
         * Finishes through the activity stack manager by class, not by calling finish on this
         * instance.
         */
        override fun onThrottledClick(v: View?) {
            ActivityStackManager.finishActivityByClass(SatelliteCloudActivity::class.java)
        }
    }

    /**
     * 更新选中位置：逆地理编码、分钟级降雨和标记点
     */
    internal fun moveToLocation(latLng: LatLng) {
        val latLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
        val query = RegeocodeQuery(latLonPoint, 50f, "autonavi")
        geocodeSearch?.getFromLocationAsyn(query)

        fetchRainfall(latLng)

        locationMarker?.position = latLng
    }

    /**
     * 获取分钟级降雨详情
     */
    private fun fetchRainfall(latLng: LatLng?) {
        if (latLng == null) {
            return
        }
        rainfallCall?.cancel()
        rainfallCall = null
        val callback = object : MinutelyRainfallCallback {
            override fun onFailure() {
                rainfallCall = null
                binding.satelliteCloudRainfallDetailView.showMinutely(null)
            }

            override fun onSuccess(result: MinutelyRainfallResult) {
                rainfallCall = null
                binding.satelliteCloudRainfallDetailView.showMinutely(result.minutely)
            }
        }
        val request = MinutelyRainfallRequest(callback)
        val params = LinkedHashMap<String, String>()
        // The API takes longitude first, e.g. "116.404,39.915".
        params["location"] = "${latLng.longitude},${latLng.latitude}"
        val call = CloudApi.Provider.get().getMinutelyRainfall(params)
        call
            .subscribeOn(IoScheduler.IO)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(request)
        rainfallCall = request
    }

    /**
     * The refresh icon becomes a spinner until the failure callback or the delayed success step
     * swaps them back.
     */
    private fun fetchSatelliteImages() {
        binding.satelliteCloudRefreshLoadingView.visibility = View.VISIBLE
        binding.satelliteCloudRefreshView.visibility = View.GONE

        val callback = object : SatelliteCloudCallback {
            override fun onFailure() {
                satelliteCall = null
                binding.satelliteCloudRefreshView.visibility = View.VISIBLE
                binding.satelliteCloudRefreshLoadingView.visibility = View.GONE
                AppHelpers.showToast("卫星云图获取失败，请刷新重试")
            }

            override fun onSuccess(result: SatelliteCloudResult) {
                // The list is replaced even when empty; the delayed step still calls
                // startPlayback, which then only shows the end-of-pass state.
                imageList = result.images
                if (!imageList.isNullOrEmpty()) {
                    binding.satelliteCloudRainfallControlView.updateTimeLabels(System.currentTimeMillis())

                    // 预加载所有云图
                    imageList?.forEach { image ->
                        val imageUrl = image.url ?: return@forEach
                        if (imageUrl.isNullOrEmpty()) {
                            return@forEach
                        }
                        try {
                            Glide.with(this@SatelliteCloudActivity)
                                .load(image.url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload()
                        } catch (throwable: Throwable) {
                        }
                    }
                    // The old overlay is removed first so overlays do not stack across refreshes.
                    cloudOverlay?.remove()
                    cloudOverlay = null
                    val firstImage = imageList?.firstOrNull()
                    if (firstImage != null) {
                        // Exactly four values are read as two opposite corners, latitude then
                        // longitude each; any other shape uses the built-in corners.
                        val latScope: List<Double> = if (firstImage.coordinate.isNullOrEmpty() || firstImage.coordinate!!.size != 4) {
                            listOf(3.9079, 71.9282, 57.9079, 150.6026)
                        } else {
                            firstImage.coordinate!!
                        }
                        val bounds = LatLngBounds.Builder().include(
                            LatLng(latScope[0], latScope[1])
                        ).include(
                            LatLng(latScope[2], latScope[3])
                        ).build()
                        // The overlay is created without an image; playNextFrame supplies each
                        // frame's bitmap, at 0.1 transparency.
                        cloudOverlay = map?.addGroundOverlay(
                            GroundOverlayOptions()
                                .anchor(0.5f, 0.5f)
                                .transparency(0.1f)
                                .positionFromBounds(bounds)
                        )
                    }
                }

                // satelliteCall stays set during this 2000 ms wait, so refresh taps do not start
                // another fetch until playback begins.
                postOnMain({
                    satelliteCall = null
                    binding.satelliteCloudRefreshView.visibility = View.VISIBLE
                    binding.satelliteCloudRefreshLoadingView.visibility = View.GONE
                    startPlayback()
                }, 2000L)
            }
        }

        val request = SatelliteCloudRequest(callback)
        val call = CloudApi.Provider.get().getSatelliteCloud(
            LinkedHashMap<String, String>()
        )
        call
            .subscribeOn(IoScheduler.IO)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(request)
        // Assigned after subscribing; the refresh guard and onPreDestroy rely on this handle.
        satelliteCall = request
    }

    /**
     * A null name shows "卫星云图" as the title, and a null or empty address hides the detail line.
     */
    private fun showLocation(cityName: String?, address: String?) {
        binding.satelliteCloudTitleView.text = cityName ?: "卫星云图"

        if (address.isNullOrEmpty()) {
            binding.satelliteCloudDetailView.visibility = View.GONE
        } else {
            binding.satelliteCloudDetailView.visibility = View.VISIBLE
            binding.satelliteCloudDetailView.text = address
        }
    }
}
