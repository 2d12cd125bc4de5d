package sdkinit

import app.init.InitTask
import app.prefs.AppPreferences
import com.amap.api.location.AMapLocationClient

/**
 * AMap location start-up: AMap locates only once the app's privacy notice is agreed to (the splash's
 * consent, "protocol_for_user_1.0").
 */
class MapSdkInit : InitTask {
    override fun start() {
        val application = InitTask.ApplicationHolder.getApplication()
        AMapLocationClient.updatePrivacyShow(application, true, true)
        AMapLocationClient.updatePrivacyAgree(application, AppPreferences.getBoolean("protocol_for_user_1.0", false))
    }

    override fun release() {}

    override fun setChannel(channel: String?) {}
}
