/*
 * Holds token data parsed from the server. Both validity checks measure from effectiveTime, which
 * is the client clock when the object is constructed. Each check rejects a null or empty
 * accessToken and takes 10 seconds off the lifetime.
 */
package com.dordenia.common.http.token.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 从服务器获取的账户访问令牌信息
 */
class AccountToken : Serializable {

    /**
     * 访问令牌
     *
     * 为空或null，则视为该令牌无效
     */
    @SerializedName("access_token")
    val accessToken: String? = null

    /**
     * 访问令牌的有效时长, 单位: 秒
     */
    @SerializedName("expires_in")
    private val expiresIn: Int = 0

    /**
     * 刷新访问令牌的有效时长, 单位: 秒
     */
    @SerializedName("refresh_expires_in")
    private val refreshExpiresIn: Int = 0

    /**
     * 令牌类型
     */
    @SerializedName("token_type")
    val tokenType: String? = null

    /**
     * 访问令牌的生效时间戳（客户端时间）
     *
     * @see isAccessTokenValid
     */
    private val effectiveTime = System.currentTimeMillis()

    /**
     * 返回当前访问令牌是否有效
     *
     * @see effectiveTime
     * @see expiresIn
     * @see accessToken
     */
    val isAccessTokenValid: Boolean
        get() {
            if (accessToken.isNullOrEmpty()) return false
            val currentTime = System.currentTimeMillis()
            // For example, expiresIn 3600 keeps the token valid until effectiveTime plus 3,590,000
            // ms. An absent expiresIn of 0 gives a limit 10 s in the past, so the check is false.
            return currentTime <= (effectiveTime + (expiresIn - 10) * 1000L) // 预留10秒缓冲扣减时间
        }

    /**
     * 返回当前刷新的访问令牌是否有效
     *
     * @see effectiveTime
     * @see refreshExpiresIn
     */
    val isRefreshTokenValid: Boolean
        get() {
            if (accessToken.isNullOrEmpty()) return false
            val currentTime = System.currentTimeMillis()
            // This uses the same accessToken check and 10 s margin with refreshExpiresIn. For
            // example, 7200 gives a window of 7,190,000 ms.
            return currentTime <= (effectiveTime + (refreshExpiresIn - 10) * 1000L)
        }

    override fun toString(): String {
        val sb = StringBuffer()
        // Only the tail of the token is printed. A token of 20 or more characters shows its last
        // 20, a shorter one prints whole, and an empty one prints null.
        sb.append("UserToken:[").append("\n")
            .append("     accessToken: ${if (accessToken.isNullOrEmpty()) null else (if (20 <= accessToken.length) accessToken.substring(accessToken.length - 20) else accessToken)}").append("\n")
            .append("       tokenType: $tokenType").append("\n")
            .append("       expiresIn: $expiresIn seconds").append("\n")
            .append("refreshExpiresIn: $refreshExpiresIn seconds").append("\n")
            .append("   effectiveTime: $effectiveTime millis").append("\n")
            .append("]")
        return sb.toString()
    }
}
