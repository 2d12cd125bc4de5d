/*
 * Dismiss handler for the exit-dialog style: it sets the container GONE before notifying
 * onAdClose, and skips whichever reference is null.
 */
package ad.render

import android.view.View
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.alranor.AdDismissListener

/**
 * 不喜欢按钮关闭事件
 */
class SplashAdDismissAction internal constructor(
    val container: ViewGroup?,
    val callback: AdEventListener?
) : AdDismissListener {

    override fun dismiss() {
        container?.visibility = View.GONE
        // 关闭事件回调
        callback?.onAdClose()
    }
}
