package sdkinit

import app.init.InitTask

/**
 * WeChat SDK start-up. The WeChat SDK is not part of this build (its login reports that WeChat is not
 * installed), so there is nothing to register.
 */
class WeixinSdkInit : InitTask {
    override fun start() {}

    override fun release() {}

    override fun setChannel(channel: String?) {}
}
