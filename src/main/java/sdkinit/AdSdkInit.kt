package sdkinit

import app.ad.csj.CsjSdkConfig
import app.init.InitTask
import app.utils.AppUtils
import com.baidu.mobads.sdk.api.BDAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Ad SDKs: type 0 is CSJ (Pangle, whose start result goes to AppUtils), type 1 Baidu mobads.
 */
class AdSdkInit(private val type: Int) : InitTask {
    override fun start() {
        val application = InitTask.ApplicationHolder.getApplication()
        if (type == 0) {
            TTAdSdk.init(application, CsjSdkConfig.buildConfig())
            TTAdSdk.start(AppUtils)
        } else {
            BDAdConfig.Builder().setAppsid("YOUR_BAIDU_APP_ID").build(application).init()
        }
    }

    override fun release() {}

    override fun setChannel(channel: String?) {}
}
