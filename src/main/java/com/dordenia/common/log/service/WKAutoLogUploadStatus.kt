/*
 * Holds the upload result code parsed from status, 0 when absent.
 */
package com.dordenia.common.log.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WKAutoLogUploadStatus : Serializable {

    /**
     * 上传结果
     */
    @SerializedName("status")
    val status = 0
}
