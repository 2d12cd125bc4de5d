/*
 * Runs SDK startup tasks, each wrapped in runCatching so that one failure neither stops the rest
 * nor propagates. earlyTasks run on every runInit call, while initTasks run in list order on the
 * first call only.
 */
package app.init

import sdkinit.AdSdkInit
import sdkinit.MapSdkInit
import sdkinit.OaidSdkInit
import sdkinit.StatSdkInit
import sdkinit.StatisticSdkInit
import sdkinit.WeixinSdkInit

object AppInitializer {

    private val initTasks = arrayListOf<InitTask>(
        WeixinSdkInit(), StatisticSdkInit(), OaidSdkInit(),
        StatSdkInit(0), StatSdkInit(1),
        AdSdkInit(0), AdSdkInit(1), MapSdkInit()
    )

    private val earlyTasks = arrayListOf<StatisticSdkInit>()

    private var initialized = false

    fun runInit() {
        // 单个任务的异常不影响其他任务
        earlyTasks.forEach {
            runCatching { it.start() }
        }
        // 只在首次调用时执行
        if (!initialized) {
            initTasks.forEach {
                runCatching { it.start() }
            }
        }
        // Set even when tasks failed, so a failed task is not retried later.
        initialized = true
    }

}
