/*
 * Holds two maps of ad-slot flags keyed by page and slot name, with every adSlotShown entry
 * starting false, plus a check of whether a view is at least half on screen.
 */
package app.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import app.log2.AppLogger
import java.util.HashMap

internal object ViewVisibilityUtils {

    val adSlotStates = HashMap<String, Boolean>()

    // 辅助方法：检查View是否一半以上可见
    fun isViewHalfVisible(context: Context?, view: View?): Boolean {
        context ?: return false
        view ?: return false

        return try {
            val rect = Rect()
            // Returns false when no part of the view is on screen.
            val isVisible = view.getGlobalVisibleRect(rect)
            if (!isVisible) return false

            val viewHeight = view.height
            // Compares the visible height with half the view height using integer division; e.g. a
            // 201-pixel view needs 100 visible pixels.
            val visibleHeight = rect.bottom - rect.top

            // 至少一半可见
            visibleHeight >= viewHeight / 2
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            false
        }
    }

    val adSlotShown = HashMap<String, Boolean>().apply {
        // 首页
        put("index_lowerLeft", false)
        put("index_below24hours", false)
        put("index_bottom", false)

        // 天气详情页
        put("detail_above24hours", false)
        put("detail_bottom", false)

        // 空气页面
        put("air_above48hours", false)
        put("air_bottom", false)

        // 15天预报页
        put("fifteen_above24hours", false)
        put("fifteen_bottom", false)
    }
}
