/*
 * Shows one static weather image as the synoptic background. setSize creates a hidden full-size
 * ImageView and attaches it. loadBackground later fills that view with the drawable for the
 * current background code, choosing a scale type from the view and image aspect ratios. It then
 * sets a backing drawable on the view itself, reports success to the callback, and either fades
 * the whole view in or makes the image visible at once. setSize must run before loadBackground;
 * otherwise there is no ImageView and loading reports failure. resume and pause are empty, and
 * fadeOut runs the reverse fade.
 */
package com.zalnevan.weather.module.synopticbg.quiescent

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.log2.AppLogger
import app.weather.background.BackgroundAnimationEndListener
import app.weather.background.BackgroundAnimationStartListener
import com.zalnevan.weather.module.synopticbg.SynopticBackground
import app.resource.util.ResourceUtils
import app.weather.ui.WeatherBackground
import kotlin.math.abs

class QuiescentBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SynopticBackground(context, attrs, defStyleAttr) {

    @JvmField
    var imageView: ImageView? = null
    /**
     * Measured size stored by setSize and read by loadBackground; while either is 0, the image
     * falls back to FIT_CENTER.
     */
    @JvmField
    var measureWidth: Int = 0
    @JvmField
    var measureHeight: Int = 0

    override fun setSize(measureWidth: Int, measureHeight: Int) {
        // Only a background of type 0 gets an image view; for any other type imageView stays null
        // and a later loadBackground calls onFailed.
        val background = mBackgroundData ?: return
        if (background.type != 0) return
        this.measureWidth = measureWidth
        this.measureHeight = measureHeight
        // Created GONE so nothing shows until loadBackground makes it visible.
        imageView = ImageView(context).apply {
            visibility = View.GONE
        }
        val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        layoutParams.gravity = Gravity.BOTTOM
        addView(imageView, layoutParams)
    }

    override fun loadBackground(isAnim: Boolean, loadCallback: SynopticBackground.LoadCallback?) {
        val imgView = imageView
        if (imgView == null) {
            loadCallback?.onFailed()
            return
        }

        val bmWidth: Int
        val bmHeight: Int

        // The drawable can be null, and a drawable without an intrinsic size reports -1; both
        // cases reach the FIT_CENTER branch below.
        val drawable = ResourceUtils.getDrawable(WeatherBackground.backgroundRes(mBackgroundData?.code))
        if (drawable != null) {
            bmWidth = drawable.intrinsicWidth
            bmHeight = drawable.intrinsicHeight
        } else {
            bmWidth = 0
            bmHeight = 0
        }

        if (bmWidth <= 0 || bmHeight <= 0) {
            // 图片尺寸异常
            imgView.scaleType = ImageView.ScaleType.FIT_CENTER
            imgView.setImageDrawable(drawable)
        } else {
            val tmpMeasureWidth = measureWidth
            val tmpMeasureHeight = measureHeight
            AppLogger.errorWithTag("QuiescentBackground", "measureWidth=$tmpMeasureWidth, measureHeight=$tmpMeasureHeight")
            if (tmpMeasureWidth <= 0 || tmpMeasureHeight <= 0) {
                // 视图尺寸异常
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.setImageDrawable(drawable)
            } else {
                val ratioView = tmpMeasureWidth.toFloat() / tmpMeasureHeight.toFloat()
                val ratioImage = bmWidth.toFloat() / bmHeight.toFloat()
                AppLogger.errorWithTag("QuiescentBackground", "ratioView=$ratioView, ratioImage=$ratioImage")
                // If the view is no wider in proportion than the image, FIT_CENTER is kept;
                // otherwise the image is scaled to the full view width and cropped equally at top
                // and bottom.
                if (ratioView <= ratioImage) {
                    imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                } else {
                    imgView.scaleType = ImageView.ScaleType.MATRIX
                    // 视图通过屏幕宽度进行自适应,图片剪裁按照视图高度,
                    // 视图高度 = 宽度 / ratioImage
                    // 视图剪裁的高度 = (高度 - 宽度 / ratioImage)
                    val scale = tmpMeasureWidth / bmWidth.toFloat()
                    val rectImage = RectF(0f, 0f, bmWidth.toFloat(), bmHeight.toFloat())
                    val viewHeight = scale * bmHeight.toFloat()
                    val halfDiffHeight = abs(tmpMeasureHeight.toFloat() - viewHeight) / 2f
                    AppLogger.errorWithTag("QuiescentBackground", "halfDiffHeight=$halfDiffHeight, scale=$scale")
                    // Worked case: a 1080x1080 view and a 720x1280 image give scale 1.5 and a
                    // scaled height of 1920, so halfDiffHeight is 420 and the target rect is (0,
                    // -420, 1080, 1500).
                    val rectView = RectF(0f, -halfDiffHeight, tmpMeasureWidth.toFloat(), tmpMeasureHeight.toFloat() + halfDiffHeight)
                    val matrix = Matrix()
                    // The target rect has the same aspect ratio as the image, so FILL scales
                    // uniformly and the overflow above and below the view is clipped.
                    matrix.setRectToRect(rectImage, rectView, Matrix.ScaleToFit.FILL)
                    imgView.imageMatrix = matrix
                }
                imgView.setImageDrawable(drawable)
            }
        }

        // Sets a drawable built from the same code behind the image, so it still shows where
        // FIT_CENTER leaves bands.
        setBackground(WeatherBackground.createBackgroundDrawable(mBackgroundData?.code))

        // Success is reported before the fade starts, not after it ends.
        loadCallback?.onLoaded()
        if (isAnim) {
            val alphaAnim = AlphaAnimation(0f, 1f).apply {
                duration = 500L
                interpolator = LinearInterpolator()
                // The listener receives this view; the fade applies to the whole background, not
                // just the image.
                setAnimationListener(BackgroundAnimationStartListener(this@QuiescentBackground))
            }
            startAnimation(alphaAnim)
        } else {
            // Without a fade, the image view is shown here; the animated branch does not change
            // its visibility in this method.
            alpha = 1f
            imageView?.visibility = View.VISIBLE
        }
    }

    override fun resume() {}

    override fun pause() {}

    /**
     * Fades the whole view from opaque to transparent over 500 ms and hands this view to the end
     * listener.
     */
    override fun fadeOut() {
        val alphaAnim = AlphaAnimation(1f, 0f).apply {
            duration = 500L
            interpolator = LinearInterpolator()
            setAnimationListener(BackgroundAnimationEndListener(this@QuiescentBackground))
        }
        startAnimation(alphaAnim)
    }
}
