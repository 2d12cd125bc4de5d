package sdkinit

import app.init.InitTask
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Registers the app with the WeChat SDK (sign-in and sharing).
 */
class WeixinSdkInit : InitTask {
    override fun start() {
        val api = WXAPIFactory.createWXAPI(InitTask.ApplicationHolder.getApplication(), APP_ID, true)
        api.registerApp(APP_ID)
    }

    override fun release() {}

    override fun setChannel(channel: String?) {}

    companion object {
        const val APP_ID = "YOUR_WX_APP_ID"
    }
}
