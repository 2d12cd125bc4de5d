/*
 * Runs widget refresh work as a JobIntentService, off the main thread. enqueueUpdate packs an
 * action (2 for retry, 0 otherwise) and a force flag into an intent and queues it under job id
 * 2000. onHandleWork reads them back and routes the work to refreshWidget or refreshWeatherData.
 * Both of these read the attention city from the database and its cached weather, redraw the
 * widgets through WidgetUpdater, and may ask WeatherRepository for new data. A main-looper handler
 * posts the no-network toast, because onHandleWork runs on a worker thread.
 */
package com.zalnevan.weather.module.widget.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.JobIntentService
import com.dordenia.database.core.room.AppDatabase
import java.lang.ref.SoftReference
import core.ListUtils
import com.dordenia.common.utils.NetworkUtils
import app.weather.cache.CityQuery
import app.weather.cache.WeatherRepository
import lib.weather.app.module.widget.update.WidgetUpdater

/**
 * 说明：用于应对从APP外部触发卡片时的异步请求/异步更新
 */
class AppWidgetService : JobIntentService() {

    /**
     * Bound to the main looper when the service is constructed, so posted tasks run on the UI
     * thread.
     */
    private val handler = WidgetHandler(this)

    override fun onHandleWork(intent: Intent) {
        try {
            // A missing action extra reads as 0, and a missing auto-request flag reads as false.
            val action = intent.getIntExtra("extra_widget_action_key", 0)
            val autoRequest = intent.getBooleanExtra("extra_widget_auto_request_key", false)
            // For action 2, the network is checked first. Offline, the widgets are redrawn from
            // cache with no request and a toast is posted. Online, fresh weather is requested.
            if (action == 2) {
                val netConnected = NetworkUtils.isNetworkAvailable(ListUtils.application.applicationContext)
                if (!netConnected) {
                    // 如果用户没有网络，显示一个toast提示需要联网更新
                    refreshWidget(false)
                    handler.post(ShowRetryToastTask)
                } else {
                    // 如果有网络，则开始刷新天气
                    refreshWeatherData()
                }
            } else {
                refreshWidget(autoRequest)
            }
        } catch (t: Throwable) {
            if (ListUtils.debug) {
                t.printStackTrace()
            }
        }
    }

    /**
     * A database failure gives a null city, and the cache lookup still runs with a null id. With
     * forceRequest false no request is ever made. With true and a fresh, non-null cache, none is
     * made either.
     */
    fun refreshWidget(forceRequest: Boolean) {
        val selectedCity = try {
            AppDatabase.getInstance().menuCityDao().findAttentionCity()
        } catch (t: Throwable) {
            if (ListUtils.debug) {
                t.printStackTrace()
            }
            null
        }
        val loadResult = WeatherRepository.getCachedWeather(selectedCity?.cityId)
        WidgetUpdater.update(
                context = this,
                selectedCity = selectedCity,
                weatherData = loadResult,
                fromServer = false
        )

        // Request fresh data only when forced, and only if nothing was loaded or the cached weather is stale.
        if (forceRequest && (null == loadResult || WeatherRepository.isCacheExpired(selectedCity?.cityId))) {
            WeatherRepository.requestWeather(CityQuery(selectedCity, false))
        }
    }

    /**
     * Returns without redrawing when the city's id is already in loadingCityIds, which avoids a
     * second request while one is running; a null id skips this check.
     */
    fun refreshWeatherData() {
        val selectedCity = try {
            AppDatabase.getInstance().menuCityDao().findAttentionCity()
        } catch (t: Throwable) {
            if (ListUtils.debug) {
                t.printStackTrace()
            }
            null
        }

        // 读取该城市已有的天气数据
        val loadResult = WeatherRepository.getCachedWeather(selectedCity?.cityId)
        val cityId = selectedCity?.cityId
        if (null != cityId && WeatherRepository.loadingCityIds.contains(cityId)) {
            // 该城市正在请求中, 直接返回
            return
        }
        // 刷新Widget显示当前城市信息
        WidgetUpdater.update(
                context = this,
                selectedCity = selectedCity,
                weatherData = loadResult,
                fromServer = true
        )
        // 请求该城市的天气
        WeatherRepository.requestWeather(CityQuery(selectedCity, false), true)
    }

    /**
     * Runs posted tasks on the main thread, and holds the service only through a SoftReference
     * rather than a strong one.
     */
    class WidgetHandler(service: AppWidgetService) : Handler(Looper.getMainLooper()) {
        private val serviceRef: SoftReference<AppWidgetService> = SoftReference(service)

        override fun handleMessage(msg: Message) {
            serviceRef.get()
        }
    }

    companion object {
        /** Redraws every placed widget and requests the city when its weather is missing or stale. */
        fun refreshAll(context: Context?) = enqueueUpdate(context, force = true, retry = false)

        /**
         * A null context is ignored. refreshAll, for example, queues action 0 with force true, and
         * the widget refresh tap queues action 2 with force false. Enqueue failures are printed
         * only under debug.
         */
        fun enqueueUpdate(context: Context?, force: Boolean, retry: Boolean) {
            if (null == context) {
                return
            }
            try {
                val intent = Intent(context, AppWidgetService::class.java)
                if (retry) {
                    intent.putExtra("extra_widget_action_key", 2)
                } else {
                    intent.putExtra("extra_widget_action_key", 0)
                }
                intent.putExtra("extra_widget_auto_request_key", force)
                // Every call uses the same job id, 2000, which JobIntentService expects for all
                // work queued to one service class.
                JobIntentService.enqueueWork(context, AppWidgetService::class.java, 2000, intent)
            } catch (t: Throwable) {
                if (ListUtils.debug) {
                    t.printStackTrace()
                }
            }
        }
    }
}
