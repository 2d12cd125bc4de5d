package sdkinit

import android.content.Context
import app.cert.CertReader
import app.init.InitTask
import app.prefs.AppPreferences
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener

/**
 * Reads the device's OAID through the MSA SDK (with its certificate) and keeps it under
 * "sp_oaid_storage_key".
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
            MdidSdkHelper.InitCert(context, CertReader.loadCertificate())
            MdidSdkHelper.InitSdk(context, true, IIdentifierListener { supplier ->
                val oaid = supplier?.oaid
                if (!oaid.isNullOrEmpty()) {
                    AppPreferences.putString("sp_oaid_storage_key", oaid)
                }
            })
        }
    }
}
