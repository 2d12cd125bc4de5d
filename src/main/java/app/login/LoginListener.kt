package app.login

/**
 * Result of a login attempt: code 0 success, 3 start the login screen again, others failure.
 */
fun interface LoginListener {
    fun onResult(code: Int, msg: String?)
}
