package listener

import app.animation.BackgroundAnimationListener
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/** Hands a loaded Lottie composition to the background's listener. */
class LottieSuccessListener(private val callback: BackgroundAnimationListener) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) = callback.onResult(result)
}
