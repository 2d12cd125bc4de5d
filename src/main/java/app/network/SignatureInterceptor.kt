/*
 * Checks for a network connection, then rebuilds each request before it goes on, adding a computed
 * User-Agent, fixed Content-Type and Accept headers, device and app headers, and nonce, timestamp
 * and sign headers. The parameters that are signed come from form fields, from named multipart
 * parts, or from an MD5 of a JSON body, plus the first value of each query parameter. The
 * timestamp is shifted by a stored server-time offset when that offset is recent, and
 * ServerTimeSync is started when it is old. The sign is an MD5 of the sorted parameters joined
 * with &, followed by a key looked up per host in MediaTypeCache.customTypes.
 */
package app.network

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import core.ListUtils
import app.ui.DisplayUtils
import com.dordenia.common.http.exception.NoNetworkException
import com.dordenia.common.utils.DeviceInfoUtils
import com.dordenia.common.utils.Md5Utils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.RandomUtils
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.servertime.ServerTimeSync
import net.jaltavia.MediaType as ContentDisposition
import net.jaltavia.MediaTypeCache
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.TreeMap

class SignatureInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val context: Context = ListUtils.application.applicationContext
        // Without a connection the chain is never called, and NoNetworkException propagates out of
        // intercept.
        if (!NetworkUtils.isNetworkConnected(context)) {
            throw NoNetworkException()
        }
        val mRequest = chain.request()
        val newRequestBuilder = mRequest.newBuilder()


        // 全局公参
        // --------------------------------------------------------------------------------

        // 应用包名
        val packageInfo: PackageInfo? = context.runCatching {
            // Any failure of the package lookup becomes null, which later makes specialUserAgent
            // an empty string.
            this.packageManager.getPackageInfo(context.packageName, 0)
        }.getOrNull()
        val packageName = packageInfo?.packageName
        // 应用版本名
        val versionName = DeviceInfoUtils.getVersionName(context)
        // 应用版本号
        val versionCode = DeviceInfoUtils.getVersionCode(context)

        // User-Agent
        var userAgent: String? = context.runCatching {
            // The WebView default agent is tried first; a failure becomes null and falls through
            // to the http.agent system property.
            WebSettings.getDefaultUserAgent(context)
        }.getOrNull()
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = context.runCatching {
                // A non-empty http.agent value gets " Mobile" appended; a null property leaves
                // userAgent null for the next fallback.
                System.getProperty("http.agent")?.let { agent ->
                    if (!TextUtils.isEmpty(agent)) {
                        agent + " Mobile"
                    } else {
                        agent
                    }
                }
            }.getOrNull()
        }
        // As a last resort, a browser-style agent is assembled from Build and Locale values.
        if (TextUtils.isEmpty(userAgent)) {
            // 根据系统信息拼装默认的 User-Agent
            val agent = StringBuilder()
            val release: String = Build.VERSION.RELEASE
            if (!TextUtils.isEmpty(release)) {
                agent.append(release)
            } else {
                agent.append("1.0")
            }
            agent.append("; ")
            val locale: Locale = Locale.getDefault()
            val language: String? = locale.language
            if (!TextUtils.isEmpty(language)) {
                agent.append(language!!.lowercase(locale))
                val country: String? = locale.country
                if (!TextUtils.isEmpty(country)) {
                    agent.append("-")
                    agent.append(country!!.lowercase(locale))
                }
            } else {
                agent.append("en")
            }
            val androidVersionCodeName: String = Build.VERSION.CODENAME
            // The device model is added only when CODENAME is "REL", that is, on release builds of
            // the system.
            if ("REL" == androidVersionCodeName) {
                val model: String = Build.MODEL
                if (!TextUtils.isEmpty(model)) {
                    agent.append("; ")
                    agent.append(model)
                }
            }
            val id: String = Build.ID
            if (!TextUtils.isEmpty(id)) {
                agent.append(" Build/")
                agent.append(id)
            }
            // With release "7.1", locale en_US, model "X1" and id "ABC1", the result is
            // "Mozilla/5.0 (Linux; U; Android 7.1; en-us; X1 Build/ABC1) AppleWebKit/533.1 (KHTML,
            // like Gecko) Version/5.0 Mobile Safari/533.1".
            val initialUserAgent = "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 %sSafari/533.1"
            val mobile = "Mobile "
            userAgent = String.format(
                Locale.getDefault(),
                initialUserAgent,
                agent,
                mobile
            )
        }
        val specialUserAgent: String = java.lang.StringBuilder().run {
            // This needs both a non-empty agent and a known package name; otherwise the builder
            // stays empty and the User-Agent header is later set to an empty string.
            if (!TextUtils.isEmpty(userAgent) && packageName != null) {
                this.append(userAgent)
                // For package "a.b", versionName "1.2" and versionCode 12, this appends "
                // package/a.b versionName/1.2 versionCode/12".
                val appUserAgent = String.format(
                    Locale.getDefault(),
                    " package/%s versionName/%s versionCode/%d",
                    packageName,
                    versionName,
                    versionCode
                )
                this.append(appUserAgent)
            }
            this.toString()
        }

        val userAgentFinal: String = if (TextUtils.isEmpty(specialUserAgent)) {
            specialUserAgent
        } else {
            StringBuilder().run {
                for (c in specialUserAgent) {
                    if (c.code > '\u001f'.code && c.code < '\u007f'.code) {
                        append(c)
                    } else {
                        append(
                            String.format(
                                Locale.getDefault(),
                                "\\u%04x",
                                c.code
                            )
                        )
                    }
                }
                this.toString()
            }
        }

        // Header
        // --------------------------------------------------------------------------------

        // HTTP-Header
        newRequestBuilder.removeHeader("User-Agent")
        // header() replaces any value of the same name, so the headers added here and below
        // override those set upstream.
        newRequestBuilder.header("User-Agent", userAgentFinal)
        newRequestBuilder.header("Content-Type", "application/x-www-form-urlencoded")
        newRequestBuilder.header("Accept", "application/json")

        // Header-Key
        val globalCommonHeaderMap: MutableMap<String, String> = HashMap()
        // Each of these header() calls also replaces a same-named header that is already on the
        // request.
        globalCommonHeaderMap["brand"] = Build.BRAND // brand
        globalCommonHeaderMap["model"] = Build.MODEL // model
        val androidId = DeviceInfoUtils.getAndroidId(context)
        // The cid header is left out entirely when the Android ID is null or empty.
        if (!androidId.isNullOrEmpty()) {
            globalCommonHeaderMap["cid"] = androidId // cid
        }
        globalCommonHeaderMap["version-code"] = versionCode.toString() // version-code
        globalCommonHeaderMap["version-name"] = versionName.toString() // version-name
        globalCommonHeaderMap["os"] = "Android" // os: Android
        globalCommonHeaderMap["os-version"] =
            android.os.Build.VERSION.RELEASE // os-version: 系统版本，如: Android 7.1
        globalCommonHeaderMap["pkg-name"] =
            DeviceInfoUtils.getPackageName(context).toString() // pkg-name
        globalCommonHeaderMap["channel"] = DeviceInfoUtils.getChannel(context) ?: "" // channel
        globalCommonHeaderMap["resolution"] =
            "${DisplayUtils.screenWidth()}*${DisplayUtils.screenHeight()}" // resolution
        globalCommonHeaderMap.forEach {
            newRequestBuilder.header(it.key, it.value)
        }


        // 请求参数
        val requestHeaderMap: MutableMap<String, String> = mutableMapOf()
        // requestParamsMap builds the signature string, while requestHeaderMap ends up holding
        // only nonce, timestamp and sign.
        val requestParamsMap: MutableMap<String, String> = mutableMapOf()

        val url = mRequest.url
        val oldRequestBody = mRequest.body
        // Form fields with empty values are skipped, names and values are URL-encoded before
        // signing, and a repeated name keeps its last value.
        if (oldRequestBody is FormBody) {
            for (i in 0 until oldRequestBody.size) {
                val keyBodyValue = oldRequestBody.value(i)
                if (keyBodyValue.isNotEmpty()) {
                    val key = URLEncoder.encode(oldRequestBody.name(i))
                    val value = URLEncoder.encode(keyBodyValue)
                    requestParamsMap[key] = value
                }
            }
        } else if (oldRequestBody != null) {
            if (oldRequestBody is MultipartBody) {
                for (part in oldRequestBody.parts) {
                    // A part whose Content-Disposition header is missing or cannot be parsed gets
                    // no name and so adds nothing to the signature.
                    val contentDisposition = part.headers?.get("Content-Disposition")
                    val disposition: ContentDisposition? = if (contentDisposition != null) {
                        try {
                            ContentDisposition.parse(contentDisposition)
                        } catch (e: Throwable) {
                            null
                        }
                    } else {
                        null
                    }

                    // 参数名与参数值交替存放, 查找 name 参数对应的值
                    var paramName: String? = null
                    if (disposition != null) {
                        val namesAndValues = disposition.parameterNamesAndValues
                        // With names and values such as ["name", "avatar", "filename", "a.png"],
                        // the loop finds "avatar"; only the first name match is used.
                        for (i in namesAndValues.indices step 2) {
                            if (namesAndValues[i].equals("name", ignoreCase = true)) {
                                paramName = namesAndValues[i + 1]
                                break
                            }
                        }
                    }
                    val partMediaType = part.body.contentType()
                    AppLogger.debugWithTag("SecurityManager", "request body -part -> name=${paramName}, ct=${partMediaType}")
                    // Untyped parts are signed by their UTF-8 text and application/json parts by
                    // the MD5 of their text; parts of any other type add nothing. Unlike form
                    // fields, the part name is not URL-encoded.
                    if (paramName != null) {
                        if (partMediaType == null) {
                            val buffer = Buffer()
                            part.body.writeTo(buffer)
                            val value = URLEncoder.encode(buffer.readString(buffer.size, StandardCharsets.UTF_8))
                            requestParamsMap[paramName] = value
                        } else if (partMediaType.type == "application" && partMediaType.subtype == "json") {
                            val charset = partMediaType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                            val buffer = Buffer()
                            part.body.writeTo(buffer)
                            val str = buffer.readString(buffer.size, charset)
                            val value = URLEncoder.encode(Md5Utils.stringMd5(str))
                            requestParamsMap[paramName] = value
                        }
                    }
                }
            } else {
                // Other non-null bodies count only when they are application/json; they are signed
                // under the key "hash" as the MD5 of the body text, decoded with the declared
                // charset or UTF-8.
                val contentType = oldRequestBody.contentType()
                AppLogger.debugWithTag("SecurityManager", "request body -> contentType=${contentType}")
                if (contentType != null && contentType.type == "application" && contentType.subtype == "json") {
                    val charset = contentType.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    val buffer = Buffer()
                    oldRequestBody.writeTo(buffer)
                    val str = buffer.readString(buffer.size, charset)
                    val hash = URLEncoder.encode(Md5Utils.stringMd5(str))
                    requestParamsMap["hash"] = hash
                }
            }
        }

        // Only the first value of each query name counts, and empty names or values are skipped. A
        // query key replaces a body key that has the same encoded name.
        url.queryParameterNames.forEach { query ->
            if (query.isNotEmpty()) {
                val values = url.queryParameterValues(query)
                if (values.isNotEmpty()) {
                    val keyQueryValue = values[0]
                    if (keyQueryValue.isNullOrEmpty().not()) {
                        val key = URLEncoder.encode(query)
                        val value = URLEncoder.encode(keyQueryValue)
                        requestParamsMap[key] = value
                    }
                }
            }
        }

        // Header-Timestamp, Header-Nonce, 请求参数-Timestamp, 请求参数-Nonce
        // --------------------------------------------------------------------------------
        var serverTime: Long = 0L
        val urlString = url.toString()

        // The server-time endpoint itself is signed with the raw device clock, so fetching the
        // time never depends on a stored offset.
        if (urlString.isNullOrEmpty().not()
            && urlString.equals("https://tools.service.example/api/tools/time")) {
            serverTime = System.currentTimeMillis()
        } else {
            val localServerTime: Long = AppPreferences.getLong("common_server_time_saved_in_local_key", 0L)
            val lastGetServerTimeSuccessTime: Long = AppPreferences.getLong("common_last_get_server_time_success_key", 0L)
            serverTime = System.currentTimeMillis()
            var canUseLocalServerTime = false
            // The stored server time is usable only within 10 minutes (600000 ms) of its last
            // successful fetch; a negative delta, such as after the device clock moves back, also
            // rejects it.
            if (localServerTime > 0 && lastGetServerTimeSuccessTime > 0) {
                val deltaTime: Long = System.currentTimeMillis() - lastGetServerTimeSuccessTime
                // 校验时间有效期, 即上一次成功更新服务器时间距离当前时间的有效期为10分钟, 10分钟后认为服务器时间无效
                canUseLocalServerTime = deltaTime in 0..<600_000L
            }
            if (canUseLocalServerTime) {
                // 强制去更新一次, 不影响当次服务器时间的使用
                var needUpdateServerTime = true
                // While the stored value is still usable, a sync is started once 5 minutes have
                // passed, and this request still uses the stored value.
                if (localServerTime > 0 && lastGetServerTimeSuccessTime > 0) {
                    val deltaTime = System.currentTimeMillis() - lastGetServerTimeSuccessTime
                    // 校验时间是否有效, 即上一次成功更新服务器时间距离当前时间在5分钟内
                    needUpdateServerTime = deltaTime !in 0..<300_000L
                }
                if (needUpdateServerTime) {
                    ServerTimeSync.syncServerTime()
                }
                // The current time is shifted by the offset recorded at the last fetch. With last
                // success 1000000, stored server time 1060000 and now 1200000, serverTime becomes
                // 1260000.
                serverTime = serverTime - lastGetServerTimeSuccessTime + localServerTime
            } else {
                // 服务器时间无效, 强制更新服务器时间, 本次使用本地时间
                ServerTimeSync.syncServerTime()
            }
        }
        // The timestamp is in seconds, not milliseconds, so 1260000 ms becomes "1260".
        val randomServerTime = (serverTime / 1000).toString()
        val randomNonceCode = RandomUtils.randomString(16)
        // The same nonce and timestamp go into both the signed parameters and the headers, so the
        // signed string matches the header values.
        requestParamsMap["nonce"] = randomNonceCode
        requestParamsMap["timestamp"] = randomServerTime
        requestHeaderMap["nonce"] = randomNonceCode
        requestHeaderMap["timestamp"] = randomServerTime

        // Header-Sign, 参数-Sign
        // --------------------------------------------------------------------------------
        val host = url.host
        // The key appended to the signature is looked up by host; an empty or unknown host gives
        // an empty key.
        val salt: String = if (host.isNotEmpty()) {
            MediaTypeCache.customTypes[host] ?: ""
        } else {
            ""
        }
        val signatureInfo: StringBuilder = StringBuilder().run {
            var first = true
            // TreeMap sorts the keys so the signed string does not depend on insertion order, for
            // example "a=1&nonce=x&timestamp=1060".
            for (e in TreeMap(requestParamsMap).entries) {
                val key: String = e.key
                val value: String = e.value
                if (first) {
                    first = false
                } else {
                    append("&")
                }
                append(key).append("=").append(value)
            }
            this
        }
        AppLogger.debugWithTag("SecurityManager", "URL=${url}, SI: ${signatureInfo}")
        // The key is appended after the log line, so the log shows the parameters without it.
        signatureInfo.append("&").append("key").append("=").append(salt)
        val requestSignature = Md5Utils.stringMd5(signatureInfo.toString())
        // For params a=1, nonce=x and timestamp=1060 with key k, the hashed string is
        // "a=1&nonce=x&timestamp=1060&key=k". A null MD5 result gives an empty sign.
        requestHeaderMap["sign"] = requestSignature ?: ""
        requestHeaderMap.forEach {
            newRequestBuilder.header(it.key, it.value)
        }
        // Only the rebuilt request goes downstream; its body is the original one, unchanged.
        return chain.proceed(newRequestBuilder.build())
    }

}
