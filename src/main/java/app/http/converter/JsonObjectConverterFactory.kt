package app.http.converter

import com.dordenia.common.http.exception.ConvertEntityException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Hands a JSONObject-typed response over as the whole parsed body (the switch config reads its
 * sections from it). Text that is no JSON object raises ConvertEntityException.
 */
class JsonObjectConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (type == JSONObject::class.java) Converter<ResponseBody, JSONObject> {
            it.use { body ->
                try {
                    JSONObject(body.string())
                } catch (e: JSONException) {
                    throw ConvertEntityException(e.message)
                }
            }
        } else null
}
