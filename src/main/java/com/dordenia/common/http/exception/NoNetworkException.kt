package com.dordenia.common.http.exception

/**
 * 本地网络未打开
 */
class NoNetworkException : BaseHttpException(1001, "Network is not available")
