package adlistener

/** What a host hears from an AdvertiseBaseView; each member is optional. */
interface AdvertiseListener {
    fun onLoaded() {}
    fun onFailed() {}
    fun onShow() {}
    fun onClick() {}
    fun onClose() {}
    fun onSkip() {}
}
