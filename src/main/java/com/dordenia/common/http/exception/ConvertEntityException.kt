/*
 * HTTP error carrying fixed code 1002 and a caller-supplied message.
 */
package com.dordenia.common.http.exception

class ConvertEntityException(msg: String?) : BaseHttpException(1002, msg)
