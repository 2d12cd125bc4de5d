/*
 * Gson-mapped reply attached to a feedback comment, holding the replier name, the text and a
 * creation time in seconds that formatCreatedTime renders.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

import app.log2.AppLogger

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedbackReplyEntity: Serializable {

    @SerializedName("id")
    private val replyId: String? = null

    @SerializedName("comment_id")
    private val commentId: String? = null

    @SerializedName("replier_name")
    val replier: String? = null

    @SerializedName("created_at")
    private val createdTime: Long = 0

    @SerializedName("content")
    val content: String? = null

    fun formatCreatedTime(): String? {
        // createdTime is in seconds
        val time = createdTime * 1000
        // Same conversion as the comment entity: seconds times 1000, formatted as yyyy-MM-dd
        // HH:mm:ss, or null after logging on any failure.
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
