package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.prefs.AppPreferences
import core.ListUtils
import net.jaltavia.MediaTypeCache
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.math.abs

/** The request signature: sorted parameters, nonce, server-clock timestamp and the host's salt. */
@RunWith(RobolectricTestRunner::class)
class SignatureInterceptorTest {

    @Test
    fun signsSortedParametersWithHostSaltAndServerTime() {
        val app = RuntimeEnvironment.getApplication()
        ListUtils.application = app
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        MediaTypeCache.customTypes["127.0.0.1"] = "salt-1"
        // The server clock runs an hour ahead and was read a moment ago.
        val now = System.currentTimeMillis()
        AppPreferences.putLong("common_server_time_saved_in_local_key", now + 3_600_000L)
        AppPreferences.putLong("common_last_get_server_time_success_key", now)

        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(SignatureInterceptor())
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()
        val form = FormBody.Builder().add("city_id", "101010100").add("empty", "").build()
        client.newCall(Request.Builder().url("http://127.0.0.1:8080/api/weather/info?b=2").post(form).build()).execute()
        // The preferences outlive this test in the JVM: later requests go back to the device clock.
        AppPreferences.putLong("common_server_time_saved_in_local_key", 0L)

        val request = sent!!
        val nonce = request.header("nonce")!!
        val timestamp = request.header("timestamp")!!
        assertEquals(16, nonce.length)
        assertTrue(abs(timestamp.toLong() - (now + 3_600_000L) / 1000) <= 2)
        val expected = md5("b=2&city_id=101010100&nonce=$nonce&timestamp=$timestamp&key=salt-1")
        assertEquals(expected, request.header("sign"))
        assertEquals("application/json", request.header("Accept"))
    }

    private fun md5(text: String): String =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))
}
