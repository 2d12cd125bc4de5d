package app.callbacks

/**
 * The feedback edit view asks its screen to pick a picture and tells it when a comment is sent.
 */
interface SelectPictureCallback {
    fun onSelectPicture()

    fun onCommitSuccess()
}
