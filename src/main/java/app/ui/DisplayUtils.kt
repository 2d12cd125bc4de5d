package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import core.ListUtils
import payment.PaymentSession

/** The app's screen metrics helper: dp/sp to px, screen and system-bar sizes; paymentSession is the pay plugin's session. */
object DisplayUtils {
    @JvmField val paymentSession = PaymentSession()

    private val metrics: DisplayMetrics get() = ListUtils.application.resources.displayMetrics

    /** dp → px */
    @JvmStatic fun dpToPx(dp: Number): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)

    /** sp → px */
    @JvmStatic fun spToPx(sp: Number): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics)

    /** px → dp */
    @JvmStatic fun pxToDp(px: Number): Float = px.toFloat() / density()

    @JvmStatic fun density(): Float = metrics.density

    /** screen width and height in px */
    @JvmStatic fun screenWidth(): Int = metrics.widthPixels
    @JvmStatic fun screenHeight(): Int = metrics.heightPixels

    /** status-bar and navigation-bar heights in px */
    @JvmStatic fun statusBarHeight(): Int = systemDimen("status_bar_height")
    @JvmStatic fun navigationBarHeight(): Int = systemDimen("navigation_bar_height")

    /** the real height of the display, system bars included */
    @JvmStatic fun realScreenHeight(context: Context): Int {
        val real = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(real)
        return real.heightPixels
    }

    /** whether a navigation bar takes part of the screen */
    @JvmStatic fun hasNavigationBar(activity: Activity): Boolean {
        val shown = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(shown)
        return realScreenHeight(activity) > shown.heightPixels
    }

    private fun systemDimen(name: String): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
