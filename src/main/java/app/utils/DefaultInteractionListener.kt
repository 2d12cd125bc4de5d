package app.utils

import com.baidu.mobads.sdk.api.NativeResponse

/** A Baidu interaction listener that leaves every event to the one registered on the container. */
class DefaultInteractionListener : NativeResponse.AdInteractionListener {
    override fun onADExposed() {}
    override fun onADExposureFailed(reason: Int) {}
    override fun onADStatusChanged() {}
    override fun onAdClick() {}
    override fun onAdUnionClick() {}
}
