package app.alranor

/** What an ad view's close/dislike button does once the view has hidden itself. */
fun interface AdDismissListener {
    fun dismiss()
}
