/*
 * Gson-mapped submit response that wraps the saved comment as a FeedbackContentEntity.
 */
package com.zalnevan.feedback.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FeedbackCommitResult: Serializable {

    @SerializedName("comment")
    private val comment: FeedbackContentEntity? = null

}
