package app.callbacks

/**
 * The feedback lists' footer asks its screen for the next page.
 */
interface LoadMoreCallback {
    fun onLoadMore()
}
