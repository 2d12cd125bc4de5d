package app.login

/**
 * Told once when the login flow started by LoginLauncher ends.
 */
fun interface LoginFinishCallback {
    fun onFinished()
}
