/*
 * HTTP error with fixed code 1000 and message "time not match".
 */
package com.dordenia.common.http.exception

class TimeNotMatchException : BaseHttpException(1000, "time not match")
