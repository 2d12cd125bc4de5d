package com.dordenia.common.http.exception

/**
 * Where a failed request's [BaseHttpException] came from: the app's own checks and envelope codes,
 * a non-2xx HTTP status, or anything else.
 */
enum class HttpExceptionType {
    EX_INTERNAL_TYPE,
    EX_STD_HTTP_TYPE,
    EX_UNKNOWN_TYPE
}
