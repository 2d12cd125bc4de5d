package sdkinit

import app.init.InitTask
import com.zalnevan.statistic.init.JBStatisticInit

/**
 * Starts the in-house statistics: JBStatisticInit follows every activity (active reports, log checks).
 */
class StatisticSdkInit : InitTask {
    override fun start() {
        InitTask.ApplicationHolder.getApplication().registerActivityLifecycleCallbacks(JBStatisticInit)
    }

    override fun release() {
        InitTask.ApplicationHolder.getApplication().unregisterActivityLifecycleCallbacks(JBStatisticInit)
    }

    override fun setChannel(channel: String?) {}
}
