/*
 * Gson-mapped picture of a feedback comment, with the full image URL and a thumbnail.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FeedbackImageEntity: Serializable {

    @SerializedName("url")
    val imageUrl: String? = null

    @SerializedName("thumbnail")
    private val thumbnail: String? = null

}
