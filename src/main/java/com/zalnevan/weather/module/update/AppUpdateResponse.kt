/*
 * Holds the update data that Gson maps from the update response. Integer flags are turned into
 * booleans: a force_update of 2 means a forced update, and an open or update_flag of 1 means
 * enabled or flagged. Setters are private so callers only read the data, and it is Serializable so
 * it can travel in a Bundle. hasFileUrl is true only for a non-null, non-empty url.
 */
package com.zalnevan.weather.module.update

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AppUpdateResponse : Serializable {
    @SerializedName("open")
    private var enableState: Int = 0
    @SerializedName("force_update")
    private var strategy: Int = 0
    @SerializedName("update_flag")
    private var updateFlag: Int = 0
    @SerializedName("version_name")
    var versionName: String? = null
        private set
    @SerializedName("version_code")
    var versionCode: String? = null
        private set
    @SerializedName("url")
    var fileUrl: String? = null
        private set
    @SerializedName("md5")
    var fileMd5: String? = null
        private set
    @SerializedName("size")
    var fileSize: Int = 0
        private set
    @SerializedName("content")
    var updateDesc: String? = null
        private set

    val isForceUpdate: Boolean
        get() = strategy == 2

    fun hasFileUrl(): Boolean {
        return !(fileUrl.isNullOrEmpty())
    }

    val isEnabled: Boolean
        get() = enableState == 1

    val isUpdateFlagged: Boolean
        get() = updateFlag == 1

}
