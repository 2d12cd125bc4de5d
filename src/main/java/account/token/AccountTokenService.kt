/*
 * Declares the Retrofit token refresh call, which sends the current Authorization value and
 * returns a new AccountToken; ServiceHolder keeps the single created instance.
 */
package account.token

import com.dordenia.common.http.token.objects.AccountToken
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountTokenService {

    @POST("https://accounts.example/api/v2/token/refresh")
    fun refreshToken(@Header(value = "Authorization") authorization: String): Call<AccountToken>

    object ServiceHolder {
        @Volatile
        var instance: AccountTokenService? = null;
    }
}
