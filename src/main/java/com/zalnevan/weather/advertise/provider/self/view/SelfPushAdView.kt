/*
 * Provides a push-style ad card whose close icon records a dislike and reports it. The constructor
 * inflates the layout and wires that icon. On click, the current time is saved in AppPreferences
 * under a key derived from advertiseNameKey, and dislikeListener is notified. The view does not
 * hide itself, so the listener decides what happens next.
 */
package com.zalnevan.weather.advertise.provider.self.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import core.app.main.advertise.event.provider.self.DislikeListener
import app.prefs.AppPreferences
import dranerel.weather.R
import com.zalnevan.weather.R as AppR
import java.util.Random

class SelfPushAdView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.self_push_ad_view, this)
        findViewById<ImageView>(AppR.id.self_ad_push_iv_close)?.setOnClickListener {
            // The dislike time is skipped when the key is null or empty, but dislikeListener is
            // still called.
            advertiseNameKey?.takeIf { it.isNotEmpty() }?.let { AppPreferences.putLong("sp_advertise_click_dislike_$it", System.currentTimeMillis()) }
            dislikeListener?.onDislike()
        }
    }

    /**
     * 设置点击×的监听
     */
    var dislikeListener: DislikeListener? = null

    /**
     * 设置广告 Key
     */
    var advertiseNameKey: String? = null

    /**
     * 设置假浏览人数的随机数
     */
    private val random = Random(System.currentTimeMillis())

    private fun getRandomPeopleString(): String {
        return StringBuilder()
                .append((1 + random.nextInt(5)) * 10000 + random.nextInt(10000))
                .append("人次浏览")
                .toString()
    }
}
