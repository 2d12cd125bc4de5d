/*
 * Shows the daily detail card for the 40-day forecast as a vertical LinearLayout that inflates its
 * own content. The close icon is handed to a CloseClickListener built around this card. Callers
 * register a DetailCardListener either through the Java-visible field or through
 * setOnDetailCardListener.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import core.app.main.home.module.forty.widget.CloseClickListener
import dranerel.weather.R
import com.zalnevan.weather.R as AppR

/**
 * @desc   : 40日天气 - 当日天气详情
 */
class FortyDailyDetailCardView : LinearLayout {

    constructor(context: Context?): this(context, null)

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // With a null context nothing is inflated and the card stays empty, with no close handler.
        context?.run {
            orientation = VERTICAL
            View.inflate(this, R.layout.forty_daily_detail_card_view, this@FortyDailyDetailCardView)
            // These default params fill the parent's width. They are replaced when a parent adds
            // the view with its own params.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            //  × 点击事件
            findViewById<ImageView>(AppR.id.forty_daily_detail_card_iv_close)?.setOnClickListener(CloseClickListener(this@FortyDailyDetailCardView))
        }
    }

    /**
     * 明细监听
     */
    @JvmField
    var detailCardListener: DetailCardListener? = null

    fun setOnDetailCardListener(listener: DetailCardListener?) {
        detailCardListener = listener
    }

    interface DetailCardListener {
        fun onClose()
    }
}
