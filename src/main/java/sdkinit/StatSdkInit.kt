/*
 * start initialises one statistics SDK chosen by type and passes the channel last given to
 * setChannel. Any type other than 0 goes to Umeng.
 */
package sdkinit

import app.init.InitTask
import com.baidu.mobstat.StatService
import com.umeng.commonsdk.UMConfigure

/**
 * Third-party statistics: type 0 is Baidu mobstat, type 1 Umeng.
 */
class StatSdkInit(private val type: Int) : InitTask {
    /**
     * setChannel must run before start, because start reads this field once; otherwise the channel
     * passed is null.
     */
    private var channel: String? = null

    override fun start() {
        val application = InitTask.ApplicationHolder.getApplication()
        if (type == 0) {
            StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY")
            StatService.setAppChannel(application, channel, true)
            StatService.start(application)
        } else {
            UMConfigure.init(application, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null)
        }
    }

    override fun release() {}

    override fun setChannel(channel: String?) {
        this.channel = channel
    }
}
