package com.dordenia.common.http.exception

/** Where a request failed: inside the app, with an HTTP status, or for an unknown reason. */
enum class HttpExceptionType {
    EX_INTERNAL_TYPE, EX_STD_HTTP_TYPE, EX_UNKNOWN_TYPE
}
