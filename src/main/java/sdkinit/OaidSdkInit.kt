package sdkinit

import android.content.Context
import app.init.InitTask
import app.log2.AppLogger

/**
 * OAID (MSA) start-up with its certificate (app/cert/CertReader). The MSA SDK is not part of this
 * build, so the OAID stays unset ("sp_oaid_storage_key" absent), as on a device without it.
 */
class OaidSdkInit : InitTask {
    override fun start() {
        load(InitTask.ApplicationHolder.getApplication(), false)
    }

    override fun release() {}

    override fun setChannel(channel: String?) {}

    companion object {
        @JvmStatic
        fun load(context: Context, certChanged: Boolean) {
            AppLogger.debugWithTag("OaidSdkInit", "no MSA SDK in this build, certificate changed=$certChanged")
        }
    }
}
