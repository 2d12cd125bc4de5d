/*
 * Holds the settings an indicator reads when measuring and drawing: dot count, pixel sizes for
 * normal and selected dots, gap and the two colors.
 */
package com.zalnevan.jbui.banner.indicator

import android.graphics.Color
import app.ui.DisplayUtils
import java.io.Serializable

/**
 * JBUIBannerIndConfig
 *
 * 轮播图指示器数据对象
 *
 */
class JBUIBannerIndConfig : Serializable {

    /**indicator的数量*/
    var indicatorCount: Int = 0
        /**
         * The private setter means outside code can only zero the count, through
         * resetIndicatorCount.
         */
        private set

    /**indicator 默认未选中的时候的大小*/
    var indicatorNormalSize: Float = DisplayUtils.dpToPx(3f)

    /**indicator 被选中的时候的大小*/
    var indicatorSelectSize: Float = DisplayUtils.dpToPx(3f)

    /**indicator 间距*/
    var indicatorSpace: Float = DisplayUtils.dpToPx(3f)

    /** 选中的颜色*/
    var indicatorSelectColor: Int = Color.WHITE

    /** 未选中的颜色*/
    var indicatorNormalColor: Int = Color.parseColor("#99FFFFFF")

    /**对外提供重置Count*/
    fun resetIndicatorCount() {
        indicatorCount = 0
    }
}
