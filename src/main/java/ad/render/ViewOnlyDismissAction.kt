/*
 * Dismiss handler that only sets the container GONE and sends no close event to any listener.
 */
package ad.render

import android.view.View
import android.view.ViewGroup
import app.alranor.AdDismissListener

/**
 * 仅仅隐藏控件的关闭动作
 */
class ViewOnlyDismissAction internal constructor(val container: ViewGroup?) : AdDismissListener {
    override fun dismiss() {
        container?.visibility = View.GONE
    }
}
