/*
 * Takes downloaded operator data and stores each of its three sections under its own key, both in
 * the in-memory cache and in preferences. It posts a refresh event on the event bus when at least
 * one section was stored.
 */
package app.operator

import app.cache.ObjectCache
import app.download2.DownloadObserver
import app.eventbus.RxBus
import app.log2.AppLogger
import app.prefs.AppPreferences
import com.zalnevan.weather.common.rxevent.OperatorRefreshNowEvent
import com.zalnevan.weather.operator.OperatorData

class OperatorDataHandler : DownloadObserver<OperatorData>() {

    override fun onSuccess(model: OperatorData) {
        // Each save is its own statement, so all three run and none is skipped by the
        // short-circuiting check below.
        val isCesuanUpdated = model.operatorCesuan
            .saveSpData("sp_operator_cesuan_data_key") { it.version }
        val isAdverUpdated = model.operatorAdvers
            .saveSpData("sp_operator_adver_data_key") { it.version }
        val isVipAdverUpdated = model.operatorVipAdvers
            .saveSpData("sp_operator_vip_adver_data_key") { it.version }
        if (isCesuanUpdated || isAdverUpdated || isVipAdverUpdated) {
            RxBus.post(OperatorRefreshNowEvent())
        }
    }

    /**
     * 数据不为空时缓存并写入本地存储，返回是否已保存；出错时记录日志并返回 false
     */
    private fun <T : Any> T?.saveSpData(key: String, readData: (T) -> String?): Boolean {
        // A null section, or one whose version is null or empty, stores nothing and returns false.
        // Otherwise the whole object goes into the cache and only its version string goes into
        // preferences.
        val value = this ?: return false
        return try {
            if (readData(value).isNullOrEmpty()) {
                false
            } else {
                ObjectCache.put(key, value)
                AppPreferences.putString(key, readData(value)!!)
                true
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            false
        }
    }

}
