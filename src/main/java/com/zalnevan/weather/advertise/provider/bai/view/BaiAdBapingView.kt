/*
 * Renders one Baidu native ad as a card inside this ConstraintLayout: the constructor inflates the
 * card layout, and bindData fills its image, title, brand, a random viewer count and button label
 * from a NativeResponse. bindData looks children up by id in the inflated layout, so it only works
 * after construction. Calling it again overwrites every field and replaces the click handler with
 * one for the new ad. A click is passed first to the SDK's handleClick and then to
 * advertiseListener, if one is set.
 */
package com.zalnevan.weather.advertise.provider.bai.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import core.app.main.advertise.event.AdListener
import com.dordenia.common.utils.ChartUtils
import com.baidu.mobads.sdk.api.NativeResponse
import com.zalnevan.weather.common.widget.RoundImageView
import dranerel.weather.R
import com.zalnevan.weather.R as AppR
import kotlin.random.Random

class BaiAdBapingView : ConstraintLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is attached to this view as its parent, so every findViewById in bindData
        // searches this inflated tree.
        View.inflate(context, R.layout.advertise_bai_baping_view, this)
    }

    /**
     * 设置 Event 事件监听
     */
    var advertiseListener: AdListener? = null

    /**
     * 设置广告 Key
     */
	fun setAdvertiseNameKey(key: String?){

	}

    /**
     * 设置假浏览人数的随机数
     */
    private val random = Random(System.currentTimeMillis())
    /**
     * Builds a count from 10000 to 59999 and appends the label: the first draw picks the
     * ten-thousands digit from 1 to 5, the second adds 0 to 9999. For example, draws of 2 and 345
     * give 3 * 10000 + 345 = 30345.
     */
    private fun getRandomPeopleString(): String {
        return StringBuilder()
                .append((1 + random.nextInt(5)) * 10000 + random.nextInt(10000))
                .append("人浏览")
                .toString()
    }

    /**
     * 绑定数据
     */
    fun bindData(nativeAd: NativeResponse) {
        // 设置图片
        when {
            // Image source priority is the single imageUrl, then the first of multiPicUrls, then
            // the bundled default image. Null and empty are both treated as absent.
            !nativeAd.imageUrl.isNullOrEmpty() -> {
                findViewById<RoundImageView>(AppR.id.advertise_bai_baping_image_view)?.run {
                    ChartUtils.loadImage(this, nativeAd.imageUrl, R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                }
            }
            !nativeAd.multiPicUrls.isNullOrEmpty() -> {
                findViewById<RoundImageView>(AppR.id.advertise_bai_baping_image_view)?.run {
                    ChartUtils.loadImage(this, nativeAd.multiPicUrls?.first(), R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                }
            }
            else -> {
                findViewById<RoundImageView>(AppR.id.advertise_bai_baping_image_view)?.run {
                    setImageResource(R.mipmap.advertise_image_default)
                }
            }
        }

        // 设置标题
        findViewById<TextView>(AppR.id.advertise_bai_baping_title_view)?.run {
            text = nativeAd.title
        }

        // 设置品牌名称
        findViewById<TextView>(AppR.id.advertise_bai_baping_brand_view)?.run {
            val brandName = nativeAd.brandName
            // Null, empty or whitespace-only brand names fall back to the fixed label.
            text = if (brandName.isNullOrBlank()) {
                "智能优选"
            } else {
                nativeAd.brandName
            }
        }

        // 设置人数
        findViewById<TextView>(AppR.id.advertise_bai_baping_people_view)?.run {
            text = getRandomPeopleString()
        }

        // 设置按钮文字
        if (nativeAd.isNeedDownloadApp) {
            // Ads that install an app get a download label, and all others get a view label.
            findViewById<TextView>(AppR.id.advertise_bai_baping_button_view)?.run { text = "立即下载" }
        } else {
            findViewById<TextView>(AppR.id.advertise_bai_baping_button_view)?.run { text = "马上查看" }
        }

        // 广告点击
        setOnClickListener {
            // The SDK handles the click before the listener is told, so the listener runs after
            // the ad's own action has started.
            nativeAd.handleClick(this@BaiAdBapingView, true)
            advertiseListener?.onAdClick()
        }
    }
}
