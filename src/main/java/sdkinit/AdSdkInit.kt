package sdkinit

import app.ad.csj.CsjSdkConfig
import app.init.InitTask
import app.utils.AppUtils
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Ad SDK start-up: type 0 starts CSJ (Pangle; its start result goes to AppUtils); the other ad SDKs
 * (Baidu, GDT) need no start call.
 */
class AdSdkInit(private val type: Int) : InitTask {
    override fun start() {
        if (type == 0) {
            TTAdSdk.init(InitTask.ApplicationHolder.getApplication(), CsjSdkConfig.buildConfig())
            TTAdSdk.start(AppUtils)
        }
    }

    override fun release() {}

    override fun setChannel(channel: String?) {}
}
