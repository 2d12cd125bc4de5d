/*
 * HTTP error carrying fixed code 9999 and a caller-supplied message.
 */
package com.dordenia.common.http.exception

class UnknownException(msg: String?) : BaseHttpException(9999, msg)
