/*
 * Adds an Authorization header to Retrofit calls whose method carries AccountIdKey. It finds the
 * account id named by that annotation first in a form body, then in the URL query. With a valid
 * access token from AccountTokenStore, the request is sent with the header. An expired access
 * token that still has a valid refresh token is refreshed synchronously under a shared lock, saved
 * back, and then used. Once the annotation is found, every outgoing request has the id's query
 * parameter removed, and requests with no usable token go out without the header.
 */
package account.token

import android.os.Handler
import android.os.Looper

import app.account2.AccountIdKey
import core.ListUtils
import app.log2.AppLogger
import app.download2.RetrofitProvider
import com.dordenia.common.http.token.objects.AccountToken
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Invocation
import java.io.IOException

/**
 * 账号token
 */
class AccountTokenInterceptor : Interceptor {

    /**
     * LOCK lives in the companion, so refreshes from every interceptor instance are serialized on
     * one monitor.
     */
    companion object {
        private const val TAG = "AccountTokenInterceptor"
        private val LOCK = Any()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val chain = chain as RealInterceptorChain;
        val request = chain.request();
        // 检测注解参数
        val accountIdAnnotation = request.tag(Invocation::class.java)?.method()?.annotations?.filterIsInstance<AccountIdKey>()?.firstOrNull()
        // Only requests built by Retrofit carry the Invocation tag; requests without it, or whose
        // method lacks AccountIdKey, pass through unchanged.
        if (accountIdAnnotation == null) {
            return chain.proceed(request)
        }
        val accountIdKey = accountIdAnnotation.accountIdKey;

        // 检测AccountId
        var accountId : String? = null;
        val currentRequestBody = request.body;
        // Only FormBody is searched, and the first field with the key wins even if its value is
        // empty.
        if (currentRequestBody is FormBody) {
            for (index in 0 until currentRequestBody.size) {
                if (currentRequestBody.name(index) == accountIdKey) {
                    accountId = currentRequestBody.value(index);
                    break;
                }
            }
        }
        // The query is consulted only when the body gave no match; a form field holding "" leaves
        // accountId as "", so the query is skipped and the check below strips the parameter.
        if (accountId == null) {
            val keys= request.url.queryParameterNames
            for (key in keys) {
                if (key.isNotEmpty() && key == accountIdKey) {
                    val values = request.url.queryParameterValues(key)
                    // Only the first value of the parameter is taken, and only when it is
                    // non-empty; otherwise accountId stays null.
                    if (values.isNotEmpty() && !values[0].isNullOrEmpty()) {
                        accountId = values[0];
                        break;
                    }
                }
            }
        }

        // 检测AccountToken
        var accountToken = AccountTokenStore.getToken(accountId);
        if (ListUtils.isDebug) {
            AppLogger.debugWithTag(TAG, "accountId=${accountId}, accountToken=${if (accountToken == null) "null" else "***"}, req url=${request.url}");
        }
        // Only the query copy of the id is stripped; the body goes out unchanged. newBuilder keeps
        // the tags, so Invocation survives.
        if (accountId.isNullOrEmpty() || accountToken == null) {
            // 去掉accountId参数后继续请求
            return chain.proceed(
                request.newBuilder()
                    .url(request.url.newBuilder().removeAllQueryParameters(accountIdKey).build())
                    .build()
            );
        }

        // The access token is checked first; the refresh branch runs only when the access token is
        // invalid but the refresh token is still valid, and with both invalid control falls to the
        // final proceed.
        if (accountToken.isAccessTokenValid) {
            val newRequest = buildAuthorizedRequest(request, accountIdKey, accountToken)
            if (ListUtils.isDebug) {
                AppLogger.debugWithTag(TAG, "token is valid, req url=${newRequest.url}");
            }
            return chain.proceed(newRequest);
        } else if (accountToken.isRefreshTokenValid) {
             AppLogger.errorWithTag(TAG, "start to sync request token: ${request.url}");

             // refresh token
             synchronized(LOCK) {
                  // Re-reading inside the lock lets a thread that waited reuse a token another
                  // thread just refreshed, instead of calling the network again; if the entry was
                  // removed meanwhile, the stale local token stays and fails the check after the
                  // lock.
                  val cacheToken = AccountTokenStore.getToken(accountId);
                  if (cacheToken != null) {
                       if (cacheToken.isAccessTokenValid) {
                            accountToken = cacheToken;
                       } else if (cacheToken.isRefreshTokenValid) {
                            accountToken = refreshAccountToken(cacheToken);
                            // A null refresh result counts as refused; an IOException instead
                            // propagates out of intercept and leaves the stored token in place.
                            if (accountToken?.isAccessTokenValid == true) {
                                 AccountTokenStore.saveToken(accountId, accountToken)
                            } else {
                                 // Refused: the session is over here too, and the user is told.
                                 AccountTokenStore.removeToken(accountId)
                                 // The dialog is posted to the main looper because intercept runs
                                 // on an OkHttp thread.
                                 Handler(Looper.getMainLooper()).post { OfflineDialogAction.offlineDialog.accept(true) }
                            }
                       }
                  }
             }

             // This runs after the lock is released, so the real request does not hold LOCK while
             // it is on the network.
             if (accountToken?.isAccessTokenValid == true) {
                  val newRequest = buildAuthorizedRequest(request, accountIdKey, accountToken);
                  if (ListUtils.isDebug) {
                       AppLogger.errorWithTag(TAG, "refreshed token is valid, req url=${newRequest.url}");
                  }
                  return chain.proceed(newRequest);
             }
        }

        // Reached when both tokens are invalid or when the refresh yielded no valid access token.
        return chain.proceed(
            request.newBuilder()
                .url(request.url.newBuilder().removeAllQueryParameters(accountIdKey).build())
                .build()
        );
    }

    /**
     * Runs inside LOCK, so other expiring requests wait for this network call. An IOException is
     * rethrown; any other Throwable, a null body or a non-AccountToken body gives null.
     */
    private fun refreshAccountToken(accountToken: AccountToken) : AccountToken? = try {
        // 同步刷新请求
        val authorization = AccountTokenStore.buildAuthorizationHeader(accountToken)
        // Double-checked lazy creation, with ServiceHolder as the monitor and its @Volatile field
        // as the published instance.
        var service: AccountTokenService? = AccountTokenService.ServiceHolder.instance;
        if (service == null) {
            synchronized(AccountTokenService.ServiceHolder) {
                service = AccountTokenService.ServiceHolder.instance;
                if (service == null) {
                    service = RetrofitProvider.retrofit.create(AccountTokenService::class.java);
                    AccountTokenService.ServiceHolder.instance = service;
                }
            }
        }
        // execute() blocks the calling thread, and Retrofit's body() is null for a non-2xx
        // response, which yields null here.
        service!!.refreshToken(authorization).execute().body() as? AccountToken
    } catch (e: IOException) {
        throw e
    } catch (t: Throwable) {
        null
    }

    /**
     * header() replaces any Authorization header the caller already set rather than adding a
     * second one.
     */
    private fun buildAuthorizedRequest(request: Request, accountIdKey: String, accountToken: AccountToken) : Request = request.newBuilder()
        .url(request.url.newBuilder().removeAllQueryParameters(accountIdKey).build())
        .header("Authorization", AccountTokenStore.buildAuthorizationHeader(accountToken))
        .build()
}
