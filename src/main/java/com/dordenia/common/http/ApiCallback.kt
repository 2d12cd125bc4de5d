package com.dordenia.common.http

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * Result of one API request handed back to its caller.
 */
interface ApiCallback<in T> {
    fun onSuccess(result: T)

    fun onFailure(exception: BaseHttpException, type: HttpExceptionType)
}
