/*
 * Base IOException for HTTP errors that carries a code, a message, and an optional sub-code and
 * sub-message. msg also becomes the exception message.
 */
package com.dordenia.common.http.exception

import java.io.IOException

/**
 * Tick:
 *      自定义网络异常需继承该异常类或该类及子类
 *
 * @see TimeNotMatchException
 * @see NoNetworkException
 * @see ConvertEntityException
 * @see UnknownException
 */
open class BaseHttpException(
        val code: Int = 0,
        val msg: String? = null,
        val subCode: Int = 0,
        val subMsg: String? = null) : IOException(msg) {

    /**
     * This is final, so every subclass prints with the BaseHttpException label.
     */
    final override fun toString(): String {
        return "BaseHttpException: [code:$code," +
                " msg:$msg," +
                " subCode:$subCode," +
                " subMsg:$subMsg]"
    }
}
