/*
 * Fetches all switches over a short-timeout client on the IO scheduler and delivers the result on
 * the main thread, where RetryingCallback may call load again.
 */
package app.switches

import app.download2.RetrofitProvider
import io.reactivex.Observable
import app.prefs.AppPreferences
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import retrofit2.http.POST
import org.json.JSONObject

class SwitchConfigLoader {
    interface SwitchApi {
        @POST("https://config.vendor.example/api/switches/all")
        fun getAllSwitches(): Observable<JSONObject>
    }

    fun interface Callback {
        fun onResult(success: Boolean)
    }

    companion object SavedConfigCleaner {
        fun clearSavedConfig() {
            AppPreferences.remove("sp_bottom_tab_config_key")
        }
    }

    /**
     * With 2 there is one request plus up to two retries, so at most three requests run before the
     * listener hears once.
     */
    var retryCount = 2

    var listener: Callback? = null
    var loaded = false
    val callback = RetryingCallback(this)

    fun load() {
        // This runs on every attempt, retries included, so the saved bottom-tab config is gone
        // while a load is pending.
        SavedConfigCleaner.clearSavedConfig()

        val retrofit = RetrofitProvider.shortTimeoutRetrofit
        val service = retrofit.create(SwitchApi::class.java)
        val observer = SwitchConfigCallback(callback)
        service.getAllSwitches()
            .subscribeOn(IoScheduler.instance)
            .observeOn(MainThreadSchedulers.mainThreadScheduler)
            .subscribe(observer)
    }
}
