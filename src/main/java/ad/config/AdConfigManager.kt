/*
 * Keeps the ad-center configuration list in a shared companion field and answers per-key lookups
 * from it: show policy, self config and cooldown interval. Each lookup first calls
 * loadCacheIfNeeded, so the list comes from the object cache until a network result arrives.
 * requestAdvertiseConfig fetches fresh configs on the IO scheduler. The callback, run on the main
 * thread, caches them, replaces the shared list and posts AdvertiseConfigChanged.
 */
package ad.config

import app.advertise.api.AdLocationService
import app.download2.DownloadObserver
import app.download2.RetrofitProvider
import app.eventbus.RxBus
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import app.cache.ObjectCache
import com.zalnevan.weather.advertise.config.objects.AdvertiseConfig
import com.zalnevan.weather.advertise.config.objects.AdvertisePolicy
import com.zalnevan.weather.advertise.config.objects.AdvertiseResult
import com.zalnevan.weather.advertise.config.objects.AdvertiseSelf
import com.zalnevan.weather.common.rxevent.AdvertiseConfigChanged
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import kotlin.math.abs

/**
 * 多数广告中心配置管理
 */
class AdConfigManager {

    /**
     * On error it only logs, so the previously loaded list stays in use.
     */
    class AdvertiseConfigCallback : DownloadObserver<AdvertiseResult>() {
        public override fun onNext(result: AdvertiseResult) {
            AppLogger.errorWithTag("requestAdvertiseConfig", "Success: " + result.ads)
            // Written to the cache before the list is replaced, so loadCacheIfNeeded can restore
            // this result on a later start.
            ObjectCache.writeCache(CACHE_KEY_ADVERTISE_CONFIG, result)
            adConfigs = result.ads
            // Posted after adConfigs is set, so subscribers that query the manager already see the
            // new configs.
            RxBus.post(AdvertiseConfigChanged())
        }

        public override fun onHttpError(exception: BaseHttpException, type: HttpExceptionType) {
            AppLogger.errorWithTag("requestAdvertiseConfig", "Error")
        }
    }

    /**
     * 判断广告是否已过冷却时间
     *
     * @param adKey 广告Key
     * @return true:可以展示 false:冷却期未到
     */
    fun isInCooldown(adKey: String): Boolean {
        // Returns true, meaning the ad may show, when the key is empty, when the interval has
        // passed, or when anything throws.
        if (adKey.isEmpty()) {
            return true
        }
        AppLogger.errorWithTag("AdConfigManager", "$adKey--->" + getInterval(adKey))
        try {
            val now = System.currentTimeMillis()
            val lastClick = if (adKey.isEmpty()) 0L
            else AppPreferences.instance.getLong("sp_ad_key_" + adKey, 0L)
            // Milliseconds since the stored click, where a missing value of 0 gives a huge gap.
            // Example: showTimeDistance 30000 and a click 10000 ms ago gives 10000 < 30000, so
            // false.
            val interval = abs(now - lastClick)
            if (interval < getInterval(adKey)) return false
        } catch (th: Throwable) { AppLogger.errorWithThrowable("Utils.runSafety", th) }
        return true
    }

    /**
     * 根据广告key获取其中一种显示逻辑
     *
     * @param adKey 广告中心配置中获取到的广告key
     * @return 具体广告配置Policy，Null:网络未请求成功
     */
    fun pickPolicy(adKey: String?): AdvertisePolicy? {
        if (adKey == null || adKey.isEmpty()) {
            return null
        }
        AdConfigManager.loadCacheIfNeeded(this)
        // Only the first config with a matching key is used; a match with null policies breaks out
        // and returns null.
        AdConfigManager.adConfigs?.let { configs ->
            for (config in configs) {
                val key = config.key
                if (key == adKey) {
                    val policies = config.policies ?: break
                    return when {
                        // With zero or one policy there is no draw: an empty list yields null, and
                        // a single policy is returned as is.
                        policies.size <= 1 -> policies.firstOrNull()
                        else -> {
                            // 按照配置的概率权重随机分配
                            AppLogger.errorWithTag("jdoe", "random--->" + config.key)
                            if (policies.isEmpty()) {
                                return null
                            }
                            return try {
                                // Weighted pick: weights 2, 3, 5 give a total of 10. A draw of 4
                                // is not below the first bound 2, is below 5, and returns the
                                // second policy.
                                var totalProbability = 0
                                for (policy in policies) {
                                    totalProbability += policy.getProbability()
                                }
                                // nextInt throws for a total of zero or less, which the catch
                                // turns into null.
                                val random: Int = AdRandom.random.nextInt(totalProbability)
                                AppLogger.errorWithTag("jdoe", "random=$random totalProbability=$totalProbability")
                                var currentProbability = 0
                                for (policy in policies) {
                                    currentProbability += policy.getProbability()
                                    if (random < currentProbability) {
                                        return policy
                                    }
                                }
                                null
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /** the policy of an ad key, as the ad views ask for it */
    fun getAdvertisePolicy(adKey: String?): AdvertisePolicy? = pickPolicy(adKey)

    /**
     * 根据广告key获取自由广告的策略配置
     *
     * @param adKey 广告中心配置中获取到的广告key
     * @return 具体广告策略配置，Null：网络未请求成功
     */
    fun getSelfConfig(adKey: String?): AdvertiseSelf? {
        if (adKey == null || adKey.isEmpty()) {
            return null
        }
        AdConfigManager.loadCacheIfNeeded(this)
        AdConfigManager.adConfigs?.let { configs ->
            for (config in configs) {
                val key = config.key
                if (key == adKey) {
                    // The alraNor value of the first config with this key, which may itself be
                    // null.
                    return config.alraNor
                }
            }
        }
        return null
    }

    /**
     * 根据广告key获取广告延时
     *
     * @param adKey 广告中心配置中获取到的广告key
     * @return 具体广告的冷却时间
     */
    fun getInterval(adKey: String): Int {
        if (adKey.isEmpty()) {
            return 0
        }
        AdConfigManager.loadCacheIfNeeded(this)
        AdConfigManager.adConfigs?.let { configs ->
            for (config in configs) {
                val key = config.key
                if (key == adKey) {
                    // Returns 0, meaning no cooldown, for an empty or unknown key; isInCooldown
                    // compares this value with a millisecond difference.
                    return config.showTimeDistance
                }
            }
        }
        return 0
    }

    /**
     * 请求服务器广告配置
     */
    fun requestAdvertiseConfig() {
        AppLogger.error("requestAdvertiseConfig")
        val observer = AdvertiseConfigCallback()
        // 双重检查,懒加载广告接口服务
        val service = AdLocationService.ServiceHolder.service ?: synchronized(AdLocationService.ServiceHolder) {
            AdLocationService.ServiceHolder.service
                ?: (RetrofitProvider.instance.createService(AdLocationService::class.java) as AdLocationService).also {
                    AdLocationService.ServiceHolder.service = it
                }
        }
        // Sent with an empty parameter map; work runs on IO, and the observer runs on the main
        // thread.
        service.loadLocationPolicies(LinkedHashMap())
            .subscribeOn(IoScheduler.io)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(observer)
    }

    companion object {

        private const val CACHE_KEY_ADVERTISE_CONFIG = "cache_advertise_config_storage_key"

        @JvmField
        var adConfigs : List<AdvertiseConfig>? = null

        /**
         * The single instance that the companion shortcuts delegate to.
         */
        @JvmField
        val instance = AdConfigManager()

        fun isInCooldown(adKey: String): Boolean = instance.isInCooldown(adKey)

        fun getSelfConfig(adKey: String?): AdvertiseSelf? = instance.getSelfConfig(adKey)

        fun requestAdvertiseConfig() = instance.requestAdvertiseConfig()

        fun loadCacheIfNeeded(manager: AdConfigManager) {
            // Falls back to an empty list rather than null, so a missing or empty cache is read
            // once instead of on every lookup.
            if (adConfigs == null) {
                val result: AdvertiseResult? = ObjectCache.getCachedObject(CACHE_KEY_ADVERTISE_CONFIG) as AdvertiseResult?
                if (result != null && result.ads != null && !result.ads!!.isEmpty()) {
                    adConfigs = result.ads
                } else {
                    adConfigs = ArrayList()
                }
            }
        }
    }
}
