/*
 * Renders self-hosted ads from local configuration into a container the caller supplies.
 * showBannerAd checks its arguments, the per-scene daily dislike gate and the scene's
 * AdvertiseSelf config, in that order. It then has loadAlraNorView build a view whose style is
 * chosen by the exact scene string. On success it replaces the container's children and reports a
 * response, then a skip. Each style gets a click listener and a dismiss action that sets the
 * container GONE. Interstitial requests always fail.
 */
package ad.render

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.advertise.callback.AdProvider
import app.advertise.AdInsertListener
import app.alranor.AlraNorBigImageClickListener
import app.alranor.AlraNorBigImageWithoutStrokeClickListener
import app.alranor.AlraNorImageTextClickListener
import app.alranor.AlraNorLowerLeftClickListener
import ad.config.AdConfigManager
import app.ui.AppHelpers
import com.zalnevan.weather.advertise.config.objects.AdvertiseSelf
import com.zalnevan.weather.advertise.provider.AdResponseType
import com.zalnevan.weather.advertise.provider.self.view.AlraNorBigImageView
import com.zalnevan.weather.advertise.provider.self.view.AlraNorBigImageViewWithoutStoke
import com.zalnevan.weather.advertise.provider.self.view.AlraNorImageTextView
import com.zalnevan.weather.advertise.provider.self.view.AlraNorLowerLeftView
import com.dordenia.common.utils.ChartUtils
import dranerel.weather.R

/**
 * 自有广告
 */
class AlraNorRenderer : AdProvider {

    /**
     * Passed as the first argument of every callback this provider makes.
     */
    override fun getProviderName(): String {
        return "zalnevan"
    }

    override fun showBannerAd(
        context: Context?,
        scene: String?, container: ViewGroup?, aspectRatio: Float, callback: AdEventListener?
    ) {
        // An empty scene is rejected the same way as null, with code 0, before the container is
        // touched.
        if (context == null || null == scene || scene.isEmpty() || null == container) {
            callback?.onAdError(getProviderName(), 0, "Illegal Argument!")
            return
        }

        // 判断用户当天是否点击过不喜欢
        if (!AppHelpers.isAdAllowedToday(scene)) {
            callback?.onAdError(getProviderName(), 1, "The user has clicked dislike in current day!")
            return
        }

        // 获取自有广告的广告位配置信息
        val selfConfig: AdvertiseSelf? = AdConfigManager.getSelfConfig(scene)
        // Code 0 is shared with the illegal-argument case, so only the message tells the two
        // apart.
        if (null == selfConfig) {
            callback?.onAdError(getProviderName(), 0, "no self advertise!")
            return
        }

        // 根据不同广告位创建不同的广告样式
        val view = loadAlraNorView(context, scene, container, selfConfig, callback)
        // Null means the scene matched none of the styles in loadAlraNorView, so it is reported as
        // code 3.
        if (null == view) {
            callback?.onAdError(getProviderName(), 3, "render self view error!")
            return
        }

        // The callbacks are inside the try, so an exception thrown by onAdResponse or onAdSkip is
        // also caught and reported through onAdError.
        try {
            // Needed on every show because every dismiss action sets this same container GONE, and
            // a hidden container would otherwise stay hidden.
            container.visibility = View.VISIBLE
            // 添加展示界面
            container.removeAllViews()
            container.addView(view)

            callback?.onAdResponse(getProviderName(), AdResponseType.AD_TYPE_IMAGE)
            callback?.onAdSkip(getProviderName())
        } catch (error: Throwable) {
            // A null message becomes the literal string "null" through toString.
            callback?.onAdError(getProviderName(), 0, error.message.toString())
        }
    }

    /**
     * This always reports an error to the callback, if there is one.
     */
    override fun showInterstitialAd(activity: Activity?, scene: String?, callback: AdEventListener?) {
        callback?.onAdError(getProviderName(), 0, "self not support interaction ad")
    }

    /**
     * No state is kept per scene; the built views live only in the container.
     */
    override fun destroyAd(scene: String?) {
    }

    /**
     * Returns null when the scene is none of the listed strings, for example "index_top", which
     * showBannerAd reports as code 3.
     */
    private fun loadAlraNorView(
        context: Context,
        scene: String,
        container: ViewGroup,
        alraNorConfig: AdvertiseSelf,
        adEventListener: AdEventListener?
    ): View? {
        var view: View? = null

        // The same resource serves as both the placeholder and the error image in every style.
        val defaultImageUrl: Int = R.mipmap.advertise_image_default
        when (scene) {
            // 大图样式(带描边)
            "baping", "air_bottom", "index_bottom", "fifteen_bottom", "detail_bottom" -> {
                val bigImageView = AlraNorBigImageView(context)
                bigImageView.advertiseNameKey = scene
                ChartUtils.loadImage(
                    bigImageView.binding.advertiseCommonImageView,
                    alraNorConfig.imageUrl,
                    defaultImageUrl,
                    defaultImageUrl
                )
                bigImageView.binding.advertiseCommonTitleView.setText(alraNorConfig.title)
                // Title is passed through unchanged, while a null description becomes an empty
                // string.
                bigImageView.binding.advertiseCommonDescView.setText(alraNorConfig.desc ?: "")
                // The download flag chooses the label and icon pair on the action row; the same
                // choice is repeated in the other styles that have that row.
                if (alraNorConfig.isDownload()) {
                    bigImageView.binding.advertiseCommonActionTextView.setText("立即下载")
                    bigImageView.binding.advertiseCommonActionImageView.setImageResource(R.mipmap.advertise_icon_download)
                } else {
                    bigImageView.binding.advertiseCommonActionTextView.setText("立即查看")
                    bigImageView.binding.advertiseCommonActionImageView.setImageResource(R.mipmap.advertise_icon_see_more)
                }
                bigImageView.setOnClickListener(
                    AlraNorBigImageClickListener(adEventListener, alraNorConfig, bigImageView)
                )
                // On dismiss this hides the container and calls onAdClose.
                bigImageView.dislikeListener = BannerAdDismissAction(container, adEventListener)
                view = bigImageView
            }
            // 图文样式
            "air_above48hours", "index_below24hours", "fifteen_above24hours", "detail_above24hours" -> {
                val imageTextView = AlraNorImageTextView(context)
                imageTextView.advertiseNameKey = scene
                ChartUtils.loadImage(
                    imageTextView.binding.advertiseCommonImageView,
                    alraNorConfig.imageUrl,
                    defaultImageUrl,
                    defaultImageUrl
                )
                imageTextView.binding.advertiseCommonTitleView.setText(alraNorConfig.title)
                imageTextView.binding.advertiseCommonDescView.setText(alraNorConfig.desc ?: "")
                if (alraNorConfig.isDownload()) {
                    imageTextView.binding.advertiseCommonActionTextView.setText("立即下载")
                    imageTextView.binding.advertiseCommonActionImageView.setImageResource(R.mipmap.advertise_icon_download)
                } else {
                    imageTextView.binding.advertiseCommonActionTextView.setText("立即查看")
                    imageTextView.binding.advertiseCommonActionImageView.setImageResource(R.mipmap.advertise_icon_see_more)
                }
                imageTextView.setOnClickListener(
                    AlraNorImageTextClickListener(adEventListener, alraNorConfig, imageTextView)
                )
                // Image-text scenes only hide the container on dismiss, so the listener gets no
                // onAdClose for them.
                imageTextView.dislikeListener = ViewOnlyDismissAction(container)
                view = imageTextView
            }

            // 左下角广告位样式
            "index_lowerLeft" -> {
                val lowerLeftView = AlraNorLowerLeftView(context)
                lowerLeftView.setAdvertiseNameKey(scene)
                ChartUtils.loadImage(
                    lowerLeftView.binding.advertiseNativeImageView,
                    alraNorConfig.imageUrl,
                    defaultImageUrl,
                    defaultImageUrl
                )
                // This style fills only the image and the title, with no description or action
                // row.
                lowerLeftView.binding.advertiseNativeTitleView.text = alraNorConfig.title
                lowerLeftView.setOnClickListener(
                    AlraNorLowerLeftClickListener(adEventListener, alraNorConfig, lowerLeftView)
                )
                // Hides the container and then calls onAdClose, like the banner action.
                lowerLeftView.setDislikeListener(AlraNorDismissAction(container, adEventListener))
                view = lowerLeftView
            }

            // 退出时的弹窗(大图样式--无描边)
            "exit_dialog" -> {
                val bigImageWithoutView = AlraNorBigImageViewWithoutStoke(context)
                bigImageWithoutView.advertiseNameKey = scene
                ChartUtils.loadImage(
                    bigImageWithoutView.binding.advertiseCommonImageView,
                    alraNorConfig.imageUrl,
                    defaultImageUrl,
                    defaultImageUrl
                )
                bigImageWithoutView.binding.advertiseCommonTitleView.setText(alraNorConfig.title)
                bigImageWithoutView.binding.advertiseCommonDescView.setText(alraNorConfig.desc ?: "")
                if (alraNorConfig.isDownload()) {
                    bigImageWithoutView.binding.advertiseCommonActionTextView.setText("立即下载")
                    bigImageWithoutView.binding.advertiseCommonActionImageView.setImageResource(R.mipmap.advertise_icon_download)
                } else {
                    bigImageWithoutView.binding.advertiseCommonActionTextView.setText("立即查看")
                    bigImageWithoutView.binding.advertiseCommonActionImageView.setImageResource(R.mipmap.advertise_icon_see_more)
                }
                bigImageWithoutView.setOnClickListener(
                    AlraNorBigImageWithoutStrokeClickListener(
                        adEventListener, alraNorConfig, bigImageWithoutView
                    )
                )
                // The exit dialog also reports onAdClose after hiding the container.
                bigImageWithoutView.dislikeListener = SplashAdDismissAction(container, adEventListener)
                view = bigImageWithoutView
            }
        }

        return view
    }
}
