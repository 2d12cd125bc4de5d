/*
 * Gson-mapped response holding the list of feedback comments, left null when absent.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FeedbackContentResult: Serializable {

    @SerializedName("comments")
    val comments: List<FeedbackContentEntity>? = null

}
