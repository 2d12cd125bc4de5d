/*
 * Renders a Baidu native ad as a push-style card with a close button. The constructor inflates the
 * layout and wires the close icon, and bindData fills the image, title and a random viewer count
 * and makes the whole card clickable. Closing records the time against advertiseNameKey in
 * AppPreferences, hides the card and reports the close to advertiseListener. Both properties are
 * read when the click happens, so they can be set any time after construction.
 */
package com.zalnevan.weather.advertise.provider.bai.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import core.app.main.advertise.event.AdListener
import com.dordenia.common.utils.ChartUtils
import app.prefs.AppPreferences
import com.baidu.mobads.sdk.api.NativeResponse
import com.zalnevan.weather.common.widget.RoundImageView
import dranerel.weather.R
import com.zalnevan.weather.R as AppR
import kotlin.random.Random

class BaiPushAdView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.bai_push_ad_view, this)
        // The dislike timestamp is stored under a key built from advertiseNameKey and is written
        // only when that key is non-null and non-empty. The card still hides and the listener is
        // still told when there is no key.
        findViewById<ImageView>(AppR.id.ad_push_iv_close)?.setOnClickListener {
            advertiseNameKey?.takeIf { it.isNotEmpty() }?.let { AppPreferences.putLong("sp_advertise_click_dislike_$it", System.currentTimeMillis()) }
            // INVISIBLE hides the card but keeps its space in the parent layout.
            this@BaiPushAdView.visibility = View.INVISIBLE
            advertiseListener?.onAdClose("baidu")
        }
    }

    /**
     * 设置 Event 事件监听
     */
    var advertiseListener: AdListener? = null

    /**
     * 设置广告 Key
     */
    var advertiseNameKey: String? = null

    /**
     * 设置假浏览人数的随机数
     */
    private val random = Random(System.currentTimeMillis())

    /**
     * Gives 10000 to 59999, for example draws of 4 and 12 give 5 * 10000 + 12 = 50012, followed by
     * a per-visit label.
     */
    private fun getRandomPeopleString(): String {
        return StringBuilder()
                .append((1 + random.nextInt(5)) * 10000 + random.nextInt(10000))
                .append("人次浏览")
                .toString()
    }

    fun bindData(nativeAd: NativeResponse){
        // 设置图片
        when {
            // The image falls back from imageUrl to the first multiPicUrls entry and then to the
            // default image.
            !nativeAd.imageUrl.isNullOrEmpty() -> {
                findViewById<RoundImageView>(AppR.id.ad_push_iv)?.run {
                    ChartUtils.loadImage(this, nativeAd.imageUrl, R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                }
            }
            !nativeAd.multiPicUrls.isNullOrEmpty() -> {
                findViewById<RoundImageView>(AppR.id.ad_push_iv)?.run {
                    ChartUtils.loadImage(this, nativeAd.multiPicUrls?.first(), R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                }
            }
            else -> {
                findViewById<RoundImageView>(AppR.id.ad_push_iv)?.run {
                    setImageResource(R.mipmap.advertise_image_default)
                }
            }
        }

        // 设置标题
        findViewById<TextView>(AppR.id.ad_push_tv_title)?.run {
            text = nativeAd.title
        }

        // 设置人数
        findViewById<TextView>(AppR.id.ad_push_tv_people)?.run {
            text = getRandomPeopleString()
        }

        // 广告点击
        setOnClickListener {
            // The click is routed to the SDK first and then to advertiseListener.
            nativeAd.handleClick(this@BaiPushAdView, true)
            advertiseListener?.onAdClick()
        }
    }
}
