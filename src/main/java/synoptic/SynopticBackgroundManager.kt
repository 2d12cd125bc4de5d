package synoptic

import android.view.ViewGroup
import com.zalnevan.weather.module.synopticbg.SynopticBackground
import com.zalnevan.weather.module.synopticbg.dynamic.DynamicBackground
import com.zalnevan.weather.module.synopticbg.quiescent.QuiescentBackground
import com.zalnevan.weather.module.weather.objects.weather.Background

/**
 * Shows the weather background of the home screen in its container: an animated (Lottie) one for a
 * background of type 1, the static image of its code for any other. The new view is added over the
 * old one, which fades out once the new one has loaded or failed.
 */
object SynopticBackgroundManager {

    var cachedBackground: Background? = null

    var currentAnimation: SynopticBackground? = null

    fun bind(container: ViewGroup, background: Background, animEntry: Boolean) {
        val cached = cachedBackground
        val current = currentAnimation
        // The same background already shown in this container is kept as it is.
        if (cached != null && current != null && current.parent === container && cached.type == background.type
            && cached.code == background.code && cached.isDayTime == background.isDayTime) {
            return
        }
        cachedBackground = background
        val view: SynopticBackground = if (background.type == 1) DynamicBackground(container.context)
        else QuiescentBackground(container.context)
        view.setBackground(background)
        val metrics = container.resources.displayMetrics
        view.setSize(if (container.width > 0) container.width else metrics.widthPixels,
            if (container.height > 0) container.height else metrics.heightPixels)
        container.addView(view)
        currentAnimation = view
        view.loadBackground(animEntry, object : SynopticBackground.LoadCallback {
            override fun onLoaded() = retire(container, current)

            override fun onFailed() = retire(container, current)
        })
    }

    private fun retire(container: ViewGroup, old: SynopticBackground?) {
        if (old == null || old === currentAnimation) return
        old.pause()
        old.fadeOut()
        container.postDelayed({ container.removeView(old) }, 600L)
    }
}
