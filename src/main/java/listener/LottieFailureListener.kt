package listener

import app.animation.BackgroundAnimationListener
import com.airbnb.lottie.LottieListener

/** A failed Lottie load reaches the background's listener as an empty result (static fallback). */
class LottieFailureListener(private val callback: BackgroundAnimationListener) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) = callback.onResult(null)
}
