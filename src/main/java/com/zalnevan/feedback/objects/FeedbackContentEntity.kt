/*
 * Gson-mapped feedback comment holding text, images, an optional reply and a creation time in
 * seconds, which formatCreatedTime turns into a display string.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

import app.log2.AppLogger

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedbackContentEntity: Serializable {

    @SerializedName("id")
    private val contentId: String? = null

    @SerializedName("nickname")
    private val nickName: String? = null

    @SerializedName("created_at")
    private val createdTime: Long = 0

    @SerializedName("content")
    val content: String? = null

    @SerializedName("images")
    val images: List<FeedbackImageEntity>? = null

    @SerializedName("reply")
    val replyContent: FeedbackReplyEntity? = null

    @SerializedName("follow_locations")
    private val followLocations: String? = null


    fun formatCreatedTime(): String? {
        // createdTime is in seconds
        val time = createdTime * 1000
        // Seconds become milliseconds before formatting in the device locale and time zone, so a
        // value of 90 becomes 90000. Any exception is logged and null is returned instead.
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                Date(time)
            )
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
    }


}
