package sdkinit

import app.init.InitTask
import com.amap.api.location.AMapLocationClient

/**
 * AMap location: the privacy notice was shown and agreed to on the splash.
 */
class MapSdkInit : InitTask {
    override fun start() {
        val application = InitTask.ApplicationHolder.getApplication()
        AMapLocationClient.updatePrivacyShow(application, true, true)
        AMapLocationClient.updatePrivacyAgree(application, true)
    }

    override fun release() {}

    override fun setChannel(channel: String?) {}
}
