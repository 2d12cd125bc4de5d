package app.video

import android.view.ViewGroup

/**
 * Posted to the player view: sizes the frame view (kind 0, CloudVideoPlayer) or the video view
 * (kind 1, VideoPlayerController) for full screen or the small portrait box.
 */
internal class AnimationRunnable(private val fullScreen: Boolean, private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        when (kind) {
            0 -> (target as CloudVideoPlayer).animationView?.let {
                val params = it.layoutParams ?: return
                params.width = if (fullScreen) match else target.contentWidth
                params.height = if (fullScreen) match else target.portraitHeight
                it.layoutParams = params
            }

            else -> (target as VideoPlayerController).videoView?.let {
                val params = it.layoutParams ?: return
                params.width = if (fullScreen) match else target.maxWidthPx
                params.height = if (fullScreen) match else target.minWidthPx
                it.layoutParams = params
            }
        }
    }
}
