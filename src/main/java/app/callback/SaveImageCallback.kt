package app.callback

/** The outcome of saving the share image to the gallery: the saved file's path, or a failure. */
interface SaveImageCallback {
    fun onSaveResult(path: String?)

    fun onSaveFailed()
}
