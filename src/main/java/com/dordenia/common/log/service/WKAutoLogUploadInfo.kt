/*
 * Holds the upload id parsed from id, 0 when absent.
 */
package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WKAutoLogUploadInfo : Serializable {

    @SerializedName("id")
    val id = 0
}
