/*
 * Builds request and response statistics as hand-made JSON strings and passes them to q1_2 and
 * r1_2. It also turns a device-data report's parameters into a DataReportRequest and copies the
 * answer into a j0.a_2. The report call starts a worker thread and polls the static field i0.b_2.e
 * for its result. Both a and a0 read reportService through `!!`, so it must be set before either
 * is called. The response stats reuse one logger kept in statsLogger, while each request stat
 * builds a fresh q1_2.
 */
@file:Suppress("UNCHECKED_CAST")

package com.dordenia.common.utils

import android.content.Context
import android.os.Environment
import app.report.q1_2
import app.report.r1_2
import app.report.r2_2
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import java.io.File
import java.security.MessageDigest
import org.json.JSONException
import org.json.JSONObject

/**
 * Pieces of the Alipay security SDK (device-data report and log-collect rpc, its SystemConfig file, SHA-1) and of a request-statistics
 * SDK that were merged into ChartUtils. Nothing in the program calls them; they need the SDKs' obfuscated internals (i0, j0, k0,
 * l0, o9, app.report.q1_2/r1_2/r2_2).
 */
class ApSecurityPieces : k0.a_2, o9.r_2 {

    companion object {
        @JvmField
        var reportService: i0.b_2? = null

        @JvmField
        var statsLogger: q1_2? = null

        @JvmStatic
        fun recordRequestStat(context: Context, requestUrl: String, isCache: Boolean) {
            // Any Throwable, including one from the q1_2 constructor or r1_2.b, is handed to
            // r2_2.h and goes no further.
            try {
                buildRequestStatJson(requestUrl,isCache)?.let { statInfo ->
                    if (statInfo.isNotEmpty()) {
                        q1_2(context, "sea", "9.7.0","O006").also {
                            it.a(statInfo)
                            r1_2.b(it,context)
                        }
                    }
                }
            } catch (e: Throwable) {
                r2_2.h(e,"StatisticsUtil","recordResponseAction")
            }
        }

        @JvmStatic
        fun buildRequestStatJson(requestUrl: String,isCache: Boolean): String? {
            try {
                val questionIndex = requestUrl.indexOf("?")
                val urlLength = requestUrl.length
                val hasParameter = questionIndex > 0
                val requestPath = if (hasParameter) {
                    requestUrl.substring(0, questionIndex)
                } else {
                    requestUrl
                }
                val requestParm = if (hasParameter) {
                    if ((questionIndex + 1) < urlLength) {
                        requestUrl.substring(questionIndex + 1)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
                // The two strings are quoted and IsCacheRequest is written as a bare true or
                // false.
                return "{\"RequestPath\":\"$requestPath\",\"RequestParm\":\"$requestParm\",\"IsCacheRequest\":$isCache}"
            } catch (e: Throwable) {
                r2_2.h(e,"StatisticsUtil","generateNetWorkResponseStatisticsEntity")
            }
            return null
        }

        @JvmStatic
        fun recordResponseStat(context: Context, requestUrl: String, responseTime: Long, isSuccess: Boolean) {
            try {
                buildResponseStatJson(requestUrl,responseTime,isSuccess)?.let { statInfo ->
                    if (statInfo.isNotEmpty()) {
                        if (statsLogger == null) {
                            statsLogger = q1_2(context, "sea", "9.7.0","O002")
                        }
                        statsLogger?.a(statInfo)
                        r1_2.b(statsLogger,context)
                    }
                }
            } catch (e: Throwable) {
                r2_2.h(e,"StatisticsUtil","recordResponseAction")
            }
        }

        @JvmStatic
        fun buildResponseStatJson(requestUrl: String, responseTime: Long, isSuccess: Boolean): String? {
            try {
                // For url "u", time 120 and success true this gives
                // {"RequestPath":"u","ResponseTime":120,"Success":true}.
                return "{\"RequestPath\":\"$requestUrl\",\"ResponseTime\":$responseTime,\"Success\":$isSuccess}"
            } catch (e: Throwable) {
                r2_2.h(e,"StatisticsUtil","generateNetWorkResponseStatisticsEntity")
            }
            return null
        }

        @JvmStatic
        fun deleteSystemConfig(key: String?): String? {
            try {
                // A failure here, such as the NullPointerException System.clearProperty throws for
                // a null key, is ignored.
                System.clearProperty(key)
            } catch (e: Throwable) {
                // ignored
            }
            // Returns "" when the l0.h_2.k("") check is false or a file was found and deleted.
            // Returns null when the check passes but no file was deleted.
            var result: String? = ""
            if (l0.h_2.k("")) {
                val relativePath = ".SystemConfig" + File.separator + key
                try {
                    if (l0.h_2.i()) {
                        // For key "x" this is .SystemConfig/x under the external storage root.
                        val file = File(Environment.getExternalStorageDirectory().absolutePath, relativePath)
                        if (file.exists()) {
                            // The delete result is not checked, so "" comes back either way.
                            file.delete()
                            return result
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
                result = null
            }
            return result
        }

        @JvmStatic
        fun sha1Hex(str: String?): String? {
            return try {
                if (l0.h_2.k(str)) {
                    return null
                }
                val md = MessageDigest.getInstance("SHA-1")
                md.update(str!!.toByteArray(Charsets.UTF_8))
                val byteArray = md.digest()
                // %02x on a Byte adds 256 to negative values, so each byte becomes two lowercase
                // hex digits and a digest gives 40 characters.
                byteArray.joinToString("") {
                    String.format("%02x", it)
                }
            } catch (e: Exception) {
                // Any exception, including a missing SHA-1 provider, gives null.
                null
            }
        }

    }

    @Throws(InterruptedException::class)
    override fun a(params: j0.b_2): j0.a_2? {
        val reportRequest = DataReportRequest()
        reportRequest.os = params.a
        reportRequest.rpcVersion = params.g
        reportRequest.bizType = "1"
        val bizData = HashMap<String, String>()
        // The map is attached before filling, so the writes through reportRequest.bizData below
        // land in this same map.
        reportRequest.bizData = bizData
        bizData["apdid"] = params.b
        reportRequest.bizData["apdidToken"] = params.c
        reportRequest.bizData["umidToken"] = params.d
        reportRequest.bizData["dynamicKey"] = params.e
        reportRequest.deviceData = params.f

        val service = reportService!!
        val dataReportService = service.c
        var response: j0.a_2? = null
        if (dataReportService != null) {
            // Clearing the shared result first keeps the wait below from seeing an earlier
            // report's answer.
            i0.b_2.e = null
            Thread(i0.a_2(service, reportRequest)).start()
            // 轮询等待上报结果，最长约 300 秒
            var remainingMs = 300000
            // Sleeps in 50 ms steps on the calling thread, at most 6001 times. An interrupt leaves
            // a as the declared InterruptedException.
            while (i0.b_2.e == null && remainingMs >= 0) {
                Thread.sleep(50L)
                remainingMs -= 50
            }
        }

        // With no result after the wait, a returns null; otherwise it returns a fresh j0.a_2 with
        // the fields copied.
        val reportResult = i0.b_2.e
        val converted = j0.a_2()
        if (reportResult != null) {
            converted.a = reportResult.success
            converted.b = reportResult.resultCode
            val resultData = reportResult.resultData
            if (resultData != null) {
                converted.c = resultData["apdid"]
                converted.d = resultData["apdidToken"]
                converted.g = resultData["dynamicKey"]
                converted.h = resultData["timeInterval"]
                converted.i = resultData["webrtcUrl"]
                converted.j = ""
                // The first character goes to e and the third to f. "1,0" gives e "1" and f "0",
                // while "10" sets only e.
                val drmSwitch = resultData["drmSwitch"]
                if (l0.h_2.s(drmSwitch)) {
                    if (drmSwitch.length > 0) {
                        converted.e = "" + drmSwitch[0]
                    }
                    if (drmSwitch.length >= 3) {
                        converted.f = "" + drmSwitch[2]
                    }
                }
                // k is set only when the key is present; otherwise it keeps its default.
                if (resultData.containsKey("apse_degrade")) {
                    converted.k = resultData["apse_degrade"]
                }
            }
            response = converted
        }
        return response
    }

    @Throws(JSONException::class)
    override fun a0(content: String?): Boolean {
        // reportService is required even when the content check rejects the content.
        val service = reportService!!
        if (!l0.h_2.k(content)) {
            val bugTrackService = service.b
            if (bugTrackService != null) {
                var response: String? = null
                try {
                    // An exception from the log-collect call is ignored and leaves response null.
                    response = bugTrackService.logCollect(l0.h_2.A(content))
                } catch (e: Throwable) {
                    // ignored
                }
                if (!l0.h_2.k(response)) {
                    // Malformed JSON throws the declared JSONException, and a non-Boolean
                    // "success" value throws ClassCastException.
                    return JSONObject(response).get("success") as Boolean
                }
            }
        }
        // Also returned when service.b is null or the answer fails the l0.h_2.k check.
        return false
    }
}
