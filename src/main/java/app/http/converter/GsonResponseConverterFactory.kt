package app.http.converter

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.ConvertEntityException
import com.dordenia.common.http.exception.TimeNotMatchException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Unwraps the server's envelope `{"code": <int>, "msg": "...", "data": <payload>}` and lets the
 * wrapped Gson converter build the payload class the service method declares.
 * [SUCCESS_CODE] hands `data` on; [TIME_NOT_MATCH_CODE] (the request's timestamp is too far from
 * the server's clock) raises TimeNotMatchException; any other code raises
 * BaseHttpException(code, msg). A body that is not an envelope raises ConvertEntityException.
 */
class GsonResponseConverterFactory(private val delegate: Converter.Factory) : Converter.Factory() {

    companion object {
        const val SUCCESS_CODE = 0
        const val TIME_NOT_MATCH_CODE = 1000
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val payloadConverter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            val contentType = body.contentType() ?: "application/json; charset=utf-8".toMediaType()
            val envelope = body.use {
                try {
                    JSONObject(it.string())
                } catch (e: JSONException) {
                    throw ConvertEntityException(e.message)
                }
            }
            if (!envelope.has("code")) throw ConvertEntityException("no code in response")
            val code = envelope.optInt("code")
            when (code) {
                SUCCESS_CODE -> {
                    val data = envelope.opt("data")
                    val json = if (data == null || data == JSONObject.NULL) "{}" else data.toString()
                    try {
                        payloadConverter.convert(json.toResponseBody(contentType))
                    } catch (e: RuntimeException) {
                        throw ConvertEntityException(e.message)
                    }
                }
                TIME_NOT_MATCH_CODE -> throw TimeNotMatchException()
                else -> throw BaseHttpException(code, envelope.optString("msg", null))
            }
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit) =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
