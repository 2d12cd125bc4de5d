/*
 * Gson-mapped result of one picture upload, carrying the server image ID and its cloud path.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FeedbackUploadResult: Serializable {

    @SerializedName("id")
    val imageId: String? = null

    @SerializedName("cloud_path")
    private val imageUrl: String? = null

}
