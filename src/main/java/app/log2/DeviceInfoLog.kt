/*
 * Builds the device and app description block that LogWriter writes at the top of each newly
 * created log file. format reads build properties, ids, version, channel, screen size and signing
 * hash each time it is called. It frames them between two rule lines, one "key:value" per line.
 */
package app.log2

import android.os.Build
import app.prefs.AppPreferences
import app.ui.DisplayUtils
import com.dordenia.common.utils.DeviceInfoUtils
import core.ListUtils

class DeviceInfoLog: LogItem() {

    override fun format(): String {
        val ctx = ListUtils.application.applicationContext
        val sb = StringBuilder()
        sb.append("===========================================================================")
        sb.append("\n").append("brand:").append(Build.BRAND)
        sb.append("\n").append("model:").append(Build.MODEL)
        sb.append("\n").append("cid:").append(DeviceInfoUtils.getAndroidId(ctx))
        // Reads the stored value straight from preferences; when nothing is stored, the line reads
        // "oaid:null".
        sb.append("\n").append("oaid:").append(AppPreferences.storage.getString("sp_oaid_storage_key", null))
        sb.append("\n").append("version-name:").append(DeviceInfoUtils.getVersionName(ctx))
        sb.append("\n").append("version-code:").append(DeviceInfoUtils.getVersionCode(ctx))
        sb.append("\n").append("os-version:").append(Build.VERSION.RELEASE)
        sb.append("\n").append("channel:").append(DeviceInfoUtils.getChannel(ctx))
        // Printed as width x height, for example "resolution:1080x2340".
        sb.append("\n").append("resolution:").append(DisplayUtils.screenWidth()).append("x").append(DisplayUtils.screenHeight())
        sb.append("\n").append("signatureSha1:").append(DeviceInfoUtils.getSignatureSha1(ctx))
        sb.append("\n").append("app-name:").append(DeviceInfoUtils.getAppName(ctx))
        sb.append("\n").append("===========================================================================")
        return sb.toString()
    }
}
