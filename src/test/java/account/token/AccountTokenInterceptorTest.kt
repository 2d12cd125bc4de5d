/*
 * Checks the account-token interceptor through a Retrofit client whose last interceptor records
 * the outgoing request and answers 200 with an empty JSON body, so no network is used. Each test
 * stores a token, or none, for an account id, sends the same annotated call, and reads the
 * recorded request's Authorization header and query. Two tests also check which tokens the store
 * accepts and that a failed refresh leaves the stored token in place.
 */
package account.token

import app.account2.AccountIdKey
import com.dordenia.common.http.token.objects.AccountToken
import com.google.gson.Gson
import core.ListUtils
import io.paperdb.Paper
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import java.io.IOException

/** Which requests carry the account's token, and when a stored token still counts. */
@RunWith(RobolectricTestRunner::class)
class AccountTokenInterceptorTest {
    interface NicknameApi {
        @AccountIdKey
        @FormUrlEncoded
        @POST("/api/nickname")
        fun updateNickname(@Query("accountId") accountId: String, @Field("nickname") nickname: String): Call<ResponseBody>
    }

    private var sent: Request? = null
    private lateinit var api: NicknameApi

    @Before
    fun setUp() {
        ListUtils.application = RuntimeEnvironment.getApplication()
        Paper.init(RuntimeEnvironment.getApplication())
        // Order matters: the recorder is added after AccountTokenInterceptor, so it sees the
        // request as that interceptor left it.
        val client = OkHttpClient.Builder()
            .addInterceptor(AccountTokenInterceptor())
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()
        api = Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client).build().create(NicknameApi::class.java)
    }

    /**
     * Builds a token through Gson, with expiresIn in the access token text: token(7200, 86400)
     * yields "tok-7200", so the expected header is "Bearer tok-7200".
     */
    private fun token(expiresIn: Int, refreshExpiresIn: Int): AccountToken = Gson().fromJson(
        """{"access_token":"tok-$expiresIn","expires_in":$expiresIn,"refresh_expires_in":$refreshExpiresIn}""",
        AccountToken::class.java
    )

    @Test
    fun validTokenIsSentAndAccountIdStripped() {
        assertTrue(AccountTokenStore.saveToken("42", token(7200, 86400)))
        api.updateNickname("42", "sky").execute()
        assertEquals("Bearer tok-7200", sent!!.header("Authorization"))
        assertNull(sent!!.url.queryParameter("accountId"))
    }

    @Test
    fun unknownAccountGoesWithoutToken() {
        api.updateNickname("7", "sky").execute()
        assertNull(sent!!.header("Authorization"))
        assertNull(sent!!.url.queryParameter("accountId"))
    }

    @Test
    fun tokenWithExpiredRefreshIsNotStored() {
        // saveToken rejects a token whose refresh lifetime is 5 seconds and returns false.
        assertFalse(AccountTokenStore.saveToken("43", token(7200, 5)))
    }

    @Test
    fun expiredTokenIsKeptWhenItsRefreshCannotReachTheServer() {
        // No server answers the refresh (the stub server is not started here), so it fails with an IOException.
        assertTrue(AccountTokenStore.saveToken("44", token(5, 86400)))
        // A 5-second access lifetime counts as expired here, so the call tries a refresh first,
        // and that refresh's IOException comes out of execute().
        assertThrows(IOException::class.java) { api.updateNickname("44", "sky").execute() }
        assertNotNull(AccountTokenStore.getToken("44"))
    }
}
