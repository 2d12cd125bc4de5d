package api

import app.download2.RetrofitProvider
import io.reactivex.Observable as ApiCall
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.objects.FeedbackUploadResult
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The feedback board ("留言板") on the app's own server (ServerConfig.baseUrl). The device is told
 * apart by the signed request headers (cid), which is how "my" comments are found.
 */
interface FeedbackApi {
    /** 留言板列表，参数 page（从 1 开始） */
    @FormUrlEncoded
    @POST("/api/feedback/list")
    fun fetchFeedbackList(@FieldMap params: Map<String, String>): ApiCall<FeedbackContentResult>

    /** 我的留言（含回复），参数 page */
    @FormUrlEncoded
    @POST("/api/feedback/mine")
    fun queryComments(@FieldMap params: Map<String, String>): ApiCall<FeedbackContentResult>

    /** 提交留言：content、images（上传 id，逗号分隔）、phone 等 */
    @FormUrlEncoded
    @POST("/api/feedback/submit")
    fun submitComment(@FieldMap params: Map<String, String>): ApiCall<FeedbackCommitResult>

    /** 上传一张图片，表单字段 image */
    @Multipart
    @POST("/api/feedback/upload")
    fun uploadImage(@Part image: MultipartBody.Part): ApiCall<FeedbackUploadResult>

    companion object {
        const val DEFAULT_VALUE = 0
    }

    object FeedbackApiHolder {
        val service: FeedbackApi by lazy { RetrofitProvider.createService(FeedbackApi::class.java) }
    }
}
