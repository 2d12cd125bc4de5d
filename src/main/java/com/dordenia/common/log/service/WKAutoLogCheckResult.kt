/*
 * Check result that asks for an upload only when upload_required equals 1 and info is present. Any
 * other value, or a missing info, gives false.
 */
package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WKAutoLogCheckResult : Serializable {

    @SerializedName("info")
    val uploadInformation: WKAutoLogUploadInfo? = null

    @SerializedName("upload_required")
    private val uploadRequired: Int = 0

    val isUploadRequired: Boolean
        get() = uploadRequired == 1 && uploadInformation != null
}
