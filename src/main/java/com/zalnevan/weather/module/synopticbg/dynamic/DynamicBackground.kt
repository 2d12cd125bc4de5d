/*
 * Shows a weather background as a Lottie animation loaded from a URL, over a gradient or a
 * code-based drawable, with a static image as fallback. setSize needs the data to be set first,
 * and it builds the Lottie and image children only when the type is 1. loadBackground picks the
 * day or night URL and colors, then parses the gradient and starts the load. Success shows the
 * Lottie view and failure shows the image, either at once or through a fade-in. fadeOut, resume
 * and pause act only when the Lottie view exists.
 */
package com.zalnevan.weather.module.synopticbg.dynamic

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.airbnb.lottie.LottieCompositionFactory
import com.zalnevan.weather.module.synopticbg.SynopticBackground

import app.animation.BackgroundAnimationListener
import app.animation.DynamicBackgroundAnimListener
import app.animation.SynopticBackgroundCallback
import app.animation.VerticalGradientDrawable
import app.log.AppUtils
import core.ListUtils
import listener.LottieFailureListener
import listener.LottieSuccessListener
import app.log2.AppLogger
import app.weather.ui.WeatherBackground
import com.dordenia.common.utils.AppUtils as UrlUtils
import com.dordenia.common.utils.ChartUtils

/**
 * 动态效果背景图
 */
class DynamicBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SynopticBackground(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created only by setSize; while it is null, loadBackground falls back at once and fadeOut
     * does nothing.
     */
    private var mLottieView: LottieRefactorView? = null
    val lottieView: LottieRefactorView? get() = mLottieView
    private var mImageView: ImageView? = null
    /**
     * The size given to setSize, which updateScaleType uses as the drawing area.
     */
    private var mMeasureWidth: Int = 0
    private var mMeasureHeight: Int = 0
    /**
     * Rebuilt on each loadBackground; it is null when the color string is empty or any color in it
     * fails to parse.
     */
    private var mGradient: VerticalGradientDrawable? = null

    override fun setSize(width: Int, height: Int) {
        // With no data set, or a type other than 1, no children are created and the size is not
        // stored.
        val background = mBackgroundData?: return
        // 仅支持类型是1的数据
        if (background.type != 1) {
            return
        }

        mMeasureWidth = width
        mMeasureHeight = height

        mLottieView = LottieRefactorView(context)
        mLottieView?.visibility = View.GONE
        updateScaleType()

        val rotationLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        rotationLayoutParams.gravity = Gravity.BOTTOM
        // The Lottie view is added first, so the image view draws above it; both are
        // bottom-aligned.
        addView(mLottieView, rotationLayoutParams)

        mImageView = ImageView(context)
        mImageView?.scaleType = ImageView.ScaleType.FIT_END
        mImageView?.visibility = View.GONE
        val imageLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageLayoutParams.gravity = Gravity.BOTTOM
        addView(mImageView, imageLayoutParams)
    }

    override fun loadBackground(animEntry: Boolean, loadCallback: LoadCallback?) {
        val lottieView = mLottieView
        // Without a Lottie view, the code-based drawable is applied and onFailed is reported;
        // onLoaded is never called on this path.
        if (lottieView == null) {
            setBackground(WeatherBackground.createBackgroundDrawable(mBackgroundData?.code))
            loadCallback?.onFailed()
            return
        }

        val isDaytime = AppUtils.isDaytime()
        val animationUrl = if (isDaytime) mBackgroundData?.dayAnimUrl
        else mBackgroundData?.nightAnimUrl

        val color = if (isDaytime) mBackgroundData?.colorDay
        else mBackgroundData?.colorNight

        mGradient = if (color.isNullOrEmpty()) null else {
            try {
                // Colors are separated by hyphens, for example "#FF0000-#0000FF" gives two colors.
                // One bad entry makes Color.parseColor throw, and the catch leaves the gradient
                // null.
                val colors = color.split("-")
                if (colors.isEmpty()) null else {
                    val colorList = mutableListOf<Int>()
                    for (itemColor in colors) {
                        colorList.add(Color.parseColor(itemColor))
                    }
                    VerticalGradientDrawable(colorList)
                }
            } catch (e: Throwable) {
                null
            }
        }

        mLottieView?.let { lottie ->
            val lottieCallback = object : SynopticBackgroundCallback {
                override fun onStart() {
                    // Runs updateScaleType again so the scale uses the Lottie view's current
                    // intrinsic size, not the one seen during setSize.
                    this@DynamicBackground.updateScaleType()
                }

                override fun onFailure() {
                    // A failed event report is only logged, so it cannot stop the fallback below.
                    try {
                        ListUtils.reportEvent("index_bj_qqsb", "")
                    } catch (e: Throwable) {
                        AppLogger.error("Utils.runSafety", e)
                    }
                    // 回调加载完成
                    loadCallback?.onLoaded()
                    mLottieView?.visibility = View.GONE
                    val resId = WeatherBackground.backgroundRes(mBackgroundData?.code)
                    mImageView?.setImageResource(resId)
                    // With animEntry, FadeAnimationListener(false) applies the code drawable and
                    // shows the image when the fade starts. Otherwise the same happens at once at
                    // full alpha.
                    if (animEntry) {
                        fadeIn(false)
                    } else {
                        setBackground(WeatherBackground.createBackgroundDrawable(mBackgroundData?.code))
                        alpha = 1.0f
                        mImageView?.visibility = View.VISIBLE
                    }
                }

                override fun onSuccess() {
                    loadCallback?.onLoaded()
                    if (animEntry) {
                        fadeIn(true)
                    } else {
                        // The parsed gradient is preferred, with the code-based drawable as
                        // fallback.
                        setBackground(mGradient?: WeatherBackground.createBackgroundDrawable(mBackgroundData?.code))
                        alpha = 1.0f
                        mLottieView?.visibility = View.VISIBLE
                        mImageView?.visibility = View.GONE
                    }
                }
            }

            // A missing or empty URL goes straight to the fallback, with no load attempted.
            if (animationUrl.isNullOrEmpty()) {
                lottieCallback.onFailure()
            } else {
                val callback = BackgroundAnimationListener(lottieCallback, lottie)
                try {
                    // Only HTTP URLs go through LottieCompositionFactory.fromUrl, with listeners
                    // attached to the returned task. Non-HTTP URLs and any thrown exception pass
                    // null to the listener.
                    if (UrlUtils.isHttpUrl(animationUrl)) {
                        LottieCompositionFactory.fromUrl(ListUtils.application.applicationContext, animationUrl)
                                .addListener(LottieSuccessListener(callback))
                                .addFailureListener(LottieFailureListener(callback))
                    } else {
                        callback.onResult(null)
                    }
                } catch (e: Throwable) {
                    callback.onResult(null)
                }
            }
        }
    }

    /**
     * 执行背景图淡入效果（复用动画执行代码）
     */
    private fun fadeIn(isKeepLottie: Boolean) {
        val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
        // A linear 500 ms alpha change from 0 to 1 over the whole frame, children included.
        fadeInAnimation.duration = 500
        fadeInAnimation.interpolator = LinearInterpolator()
        // The listener switches the background and the visible child at animation start, while
        // alpha is still 0.
        fadeInAnimation.setAnimationListener(FadeAnimationListener(isKeepLottie, this))

        startAnimation(fadeInAnimation)
    }

    override fun fadeOut() {
        val lottieView = mLottieView
        if (lottieView == null) {
            return
        }

        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.duration = 500
        fadeOutAnimation.interpolator = LinearInterpolator()
        // What happens when the fade ends is left to DynamicBackgroundAnimListener, which is given
        // this view.
        fadeOutAnimation.setAnimationListener(DynamicBackgroundAnimListener(this))

        startAnimation(fadeOutAnimation)
    }

    /**
     * 根据视图区域与LottieView大小调整ScaleType属性
     */
    private fun updateScaleType() {
        // FIT_END is the default whenever the data, the Lottie size or the measured size is
        // missing.
        val lottieView = mLottieView?: return
        val background = mBackgroundData
        if (background == null) {
            lottieView.scaleType = ImageView.ScaleType.FIT_END
            return
        }

        // LottieRefactorView returns 0 when it has no drawable, which takes the FIT_END branch
        // below.
        val lottieWidth = mLottieView?.getLottieWidth() ?: 0
        val lottieHeight = mLottieView?.getLottieHeight() ?: 0
        // lottie 宽度或者高度没有值（!=0），则使用默认的缩放方式
        if (lottieWidth <= 0 || lottieHeight <= 0) {
            lottieView.scaleType = ImageView.ScaleType.FIT_END
            return
        }

        // 获取绘图区域的大小
        val viewWidth = mMeasureWidth
        val viewHeight = mMeasureHeight
        AppLogger.debug("DynamicBackground", "measureWidth=$viewWidth, measureHeight=$viewHeight")
        // 测量后宽度 或者 高度没有值（!=0），也使用默认的缩放方式
        if (viewWidth <= 0 || viewHeight <= 0) {
            lottieView.scaleType = ImageView.ScaleType.FIT_END
            return
        }

        // 绘图区域宽长比例
        val viewRatio = viewWidth.toFloat() / viewHeight.toFloat()
        // 图片宽长比例
        val imageRatio = lottieWidth.toFloat() / lottieHeight.toFloat()
        AppLogger.debug("DynamicBackground", "ratioView=$viewRatio, ratioImage=$imageRatio")
        // A view as narrow as the animation or narrower fits the whole animation, bottom-aligned.
        // Example: view 1080x1920 (0.5625) and Lottie 750x1624 (about 0.462) skip this branch and
        // use the matrix.
        if (viewRatio <= imageRatio) {
            lottieView.scaleType = ImageView.ScaleType.FIT_END
            return
        }

        lottieView.scaleType = ImageView.ScaleType.MATRIX
        // 将图片左右裁剪，使用`viewWidth`和`imageWidth`比例进行缩放
        val scale = viewWidth.toFloat() / lottieWidth.toFloat()
        // 平移距离，只需要对Y进行平移
        val dx = 0.0f
        // In this branch the scaled height always exceeds viewHeight, so dy is negative and the
        // excess is cut off the top. In the example, dy = 1920 - 2338.56 = -418.56.
        val dy = viewHeight.toFloat() - scale * lottieHeight.toFloat()
        AppLogger.debug("DynamicBackground", "scale=$scale, dx=$dx, dy=$dy")

        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // postTranslate runs after the scale, so dy is in view pixels.
        matrix.postTranslate(dx, dy)
        lottieView.imageMatrix = matrix
    }

    override fun resume() {
        // Does nothing when setSize created no Lottie view.
        mLottieView?.resumeAnimation()
    }

    override fun pause() {
        mLottieView?.pauseAnimation()
    }

    /**
     * 动态背景淡入动画的监听接口
     * 负责背景的应用与视图显示的切换
     */
    class FadeAnimationListener(
            private val animEntry: Boolean,
            private val owner: DynamicBackground
    ) : AnimationListenerAdapter() {

        /**
         * The gradient is used only on the success path (animEntry true); the failure path always
         * uses the code-based drawable.
         */
        override fun onAnimationStart(animation: Animation?) {
            val gradient = owner.mGradient
            if (animEntry && gradient != null) {
                owner.setBackground(gradient)
            } else {
                owner.setBackground(WeatherBackground.createBackgroundDrawable(owner.mBackgroundData?.code))
            }

            if (animEntry) {
                owner.mLottieView?.visibility = View.VISIBLE
                owner.mImageView?.visibility = View.GONE
            } else {
                owner.mLottieView?.visibility = View.GONE
                owner.mImageView?.visibility = View.VISIBLE
            }
        }
    }
}
