package app.ad.fallback

import ad.config.AdConfigManager
import ad.splash.AdvertiseNode
import ad.splash.ReflectionInstantiator
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import dranerel.weather.R

/**
 * Splash node for a provider the app has no SDK for (the self ad, "zalnevan"): shows the slot's own
 * ad from the policy for five seconds with the skip button, a tap opens it. Without one it passes on.
 */
class DefaultSplashAd(
    private val activity: Activity,
    private val container: ViewGroup,
    private val codeId: String,
    private val skipButton: ReflectionInstantiator?,
    private val timeoutMs: Long
) : AdvertiseNode() {

    private var timer: CountDownTimer? = null

    override fun tryShow(): Boolean {
        val self = AdConfigManager.getSelfConfig(codeId) ?: return false
        val image = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        Glide.with(activity).load(self.imageUrl).placeholder(R.mipmap.advertise_image_default).into(image)
        image.setOnClickListener {
            self.open(activity)
            finish()
        }
        container.removeAllViews()
        container.addView(image, ViewGroup.LayoutParams(-1, -1))
        (skipButton?.target as View?)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }
        timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                (skipButton?.accessor as TextView?)?.text = ((millisUntilFinished + 500) / 1000).toString()
            }

            override fun onFinish() = finish()
        }.start()
        return true
    }

    private fun finish() {
        timer?.cancel()
        notifyListener()
    }
}
