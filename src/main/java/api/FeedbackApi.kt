package api

import app.download2.RetrofitProvider
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.objects.FeedbackUploadResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Feedback board on the app's API server. The server tells "my" comments apart by the signed
 * request's device id (cid header).
 */
interface FeedbackApi {
    /** All comments with their replies, one page (`page`) at a time. */
    @FormUrlEncoded
    @POST("/api/feedback/list")
    fun fetchFeedbackList(@FieldMap params: Map<String, String>): Observable<FeedbackContentResult>

    /** This device's own comments, one page (`page`) at a time. */
    @FormUrlEncoded
    @POST("/api/feedback/mine")
    fun queryComments(@FieldMap params: Map<String, String>): Observable<FeedbackContentResult>

    /** A new comment: content, images (uploaded ids joined by ","), phone and the optional place fields. */
    @FormUrlEncoded
    @POST("/api/feedback/submit")
    fun submitComment(@FieldMap params: Map<String, String>): Observable<FeedbackCommitResult>

    /** One picture (multipart part "image") for a comment about to be written. */
    @Multipart
    @POST("/api/feedback/upload")
    fun uploadImage(@Part image: MultipartBody.Part): Observable<FeedbackUploadResult>

    companion object {
        const val DEFAULT_VALUE = 0

        val globalHandler: FeedbackApi
            get() = FeedbackApiHolder.service
    }

    object FeedbackApiHolder {
        @Volatile
        private var created: FeedbackApi? = null

        val instance: FeedbackApiHolder
            get() = this

        val service: FeedbackApi
            get() = created ?: synchronized(this) {
                created ?: RetrofitProvider.createService(FeedbackApi::class.java).also { created = it }
            }

        val api: FeedbackApi
            get() = service

        fun create(): FeedbackApi = service
    }
}
