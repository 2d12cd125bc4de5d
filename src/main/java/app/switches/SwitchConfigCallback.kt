/*
 * Handles the switch-config response. An HTTP error clears the saved bottom-tab config and reports
 * failure. A successful response is split into its ads, operations and extra sections for the
 * shared switch sections, then passed whole to the switch service before success is reported.
 */
package app.switches

import app.download2.DownloadObserver
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.base.AppServices
import app.ui.AppHelpers
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.JsonZipUtils
import org.json.JSONObject

class SwitchConfigCallback(val callback: SwitchConfigLoader.Callback?) : DownloadObserver<JSONObject>() {
    override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
        val store = AppPreferences.instance.store
        // runCatching keeps a preferences failure from skipping the failure report below.
        runCatching {
            val editor = store.preferences.edit()
            editor.remove("sp_bottom_tab_config_key")
            editor.commit()
        }.getOrNull()
        callback?.onResult(false)
    }

    override fun onSuccess(result: JSONObject) {
        val config = AppHelpers.switchSections
        try {
            config.apply {
                applyAds(JsonZipUtils.instance.optJSONObject(result, "ads"))
                applyOperations(JsonZipUtils.instance.optJSONObject(result, "operations"))
                applyExtra(JsonZipUtils.instance.optJSONObject(result, "extra"))
            }
            AppServices.switches.update(result)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
        // This is reached even when applying the sections threw, so a malformed body still reports
        // true and triggers no retry.
        callback?.onResult(true)
    }
}
