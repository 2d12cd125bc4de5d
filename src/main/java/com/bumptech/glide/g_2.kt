package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import core.ListUtils
import payment.PaymentSession

/** The app's screen metrics helper: dp/sp to px, screen and system-bar sizes; a is the pay plugin's session. */
object g_2 {
    @JvmField val a = PaymentSession()

    private val metrics: DisplayMetrics get() = ListUtils.application.resources.displayMetrics

    /** dp → px */
    @JvmStatic fun a(dp: Number): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)

    /** sp → px */
    @JvmStatic fun k(sp: Number): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics)

    /** px → dp */
    @JvmStatic fun j(px: Number): Float = px.toFloat() / d()

    @JvmStatic fun d(): Float = metrics.density

    /** screen width and height in px */
    @JvmStatic fun f(): Int = metrics.widthPixels
    @JvmStatic fun e(): Int = metrics.heightPixels

    /** status-bar and navigation-bar heights in px */
    @JvmStatic fun g(): Int = systemDimen("status_bar_height")
    @JvmStatic fun b(): Int = systemDimen("navigation_bar_height")

    /** the real height of the display, system bars included */
    @JvmStatic fun c(context: Context): Int {
        val real = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(real)
        return real.heightPixels
    }

    /** whether a navigation bar takes part of the screen */
    @JvmStatic fun h(activity: Activity): Boolean {
        val shown = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(shown)
        return c(activity) > shown.heightPixels
    }

    // the readable names callers use (DensityUtil(s), DisplayUtils, ScreenUtil(s))
    @JvmStatic fun dpToPx(dp: Number): Float = a(dp)
    @JvmStatic fun dp2px(dp: Number): Float = a(dp)
    @JvmStatic fun dp(dp: Number): Float = a(dp)
    @JvmStatic fun spToPx(sp: Number): Float = k(sp)
    @JvmStatic fun getScreenWidth(): Int = f()
    @JvmStatic fun screenWidth(): Int = f()
    @JvmStatic fun getStatusBarHeight(): Int = g()
    @JvmStatic fun getDensity(): Float = d()

    private fun systemDimen(name: String): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
