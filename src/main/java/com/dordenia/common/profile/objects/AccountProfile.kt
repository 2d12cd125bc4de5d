/*
 * Holds one account's profile as Gson parses it from JSON keys such as id, nickname and avatar,
 * and is Serializable so it can be passed around as a whole. Nickname, phone and avatar can be
 * written from outside, while the flag fields stay private and change here only through
 * markWeChatBound. hasUserId tells whether the id was filled in, and toString gives a one-line
 * dump of every field.
 */
package com.dordenia.common.profile.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AccountProfile : Serializable {

    /**
     * Gson writes this and the other val fields by reflection, so val only stops Kotlin code from
     * reassigning them after parsing.
     */
    @SerializedName("id")
    val userId: String? = null

    /**
     * 用户的ALIAS
     */
    @SerializedName("alias")
    val userAlias: String? = null

    /**
     * 用户的昵称
     */
    @SerializedName("nickname")
    var userNick: String? = null

    /**
     * 手机号
     */
    @SerializedName("phone")
    var userPhone: String? = null

    /**
     * 性别
     */
    @SerializedName("gender")
    private var userGender: Int = 0

    /**
     * 是否绑定微信
     */
    @SerializedName("wechat_bound")
    private var userWeChatBound: Int = 0

    /**
     * 微信昵称
     */
    @SerializedName("wechat_nickname")
    private var userWeChatNick: String? = null

    /**
     * 头像地址
     */
    @SerializedName("avatar")
    var userAvatar: String? = null

    /**
     * 用户的默认头像
     */
    @SerializedName("fallback_avatar")
    private var userFallbackAvatar: String? = null

    /**
     * 用户的默认用户名
     */
    @SerializedName("fallback_nickname")
    private var userFallbackNick: String? = null

    /**
     * 是否设置密码
     */
    @SerializedName("password_set")
    private var passwordSetStatus: Int = 0

    /**
     * 登录类型
     */
    @SerializedName("login_type")
    private var loginType: String? = null

    /**
     * 设置微信绑定状态
     */
    fun markWeChatBound() {
        // Sets the integer flag to 1; a freshly built or unparsed profile keeps the default 0.
        userWeChatBound = 1
    }

    fun hasUserId(): Boolean {
        // False both when the id is missing and when it is an empty string.
        return !userId.isNullOrEmpty()
    }

    override fun toString(): String {
        // Pieces are appended with no line breaks, so the dump is one line framed by the id on
        // both ends.
        val s = StringBuffer()
                .append("----------$userId-------------------->")
                .append("-- nickName          =$userNick")
                .append("-- alias             =$userAlias")
                .append("-- phone             =$userPhone")
                .append("-- gender            =$userGender")
                .append("-- wechat_bound      =$userWeChatBound")
                .append("-- wechat_nickname   =$userWeChatNick")
                .append("-- avatar            =$userAvatar")
                .append("-- fallback_avatar   =$userFallbackAvatar")
                .append("-- fallback_nickname =$userFallbackNick")
                .append("-- password_set      =$passwordSetStatus")
                .append("-- login_type        =$loginType")
                .append("<---------$userId---------------------")
        return s.toString()
    }
}
