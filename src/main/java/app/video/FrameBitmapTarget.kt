/*
 * Receives one frame bitmap from Glide and, when the last missing frame arrives, starts playback.
 */
package app.video

import android.graphics.Bitmap
import android.view.View
import com.selbera.video.R
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class FrameBitmapTarget(private val player: CloudVideoPlayer, private val index: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Keyed by index, so out-of-order arrivals work, and a repeated index overwrites without
        // increasing the count.
        player.frameBitmaps[index] = resource
        // Starts only when the list is non-empty and every URL has a bitmap. With 12 URLs, the
        // twelfth stored bitmap hides the loading bar, shows the controls, resets the seek bar and
        // plays.
        if (player.frameBitmaps.size > 0 && player.frameBitmaps.size == player.frameUrls.size) {
            player.loadingBar?.visibility = View.INVISIBLE
            player.showControls()
            player.seekBar?.progress = 0
            player.seekBar?.max = player.frameUrls.size
            player.endFrameText?.text = "${player.frameBitmaps.size}"
            player.animationView?.setBitmapArrays(player.frameBitmaps)
            player.animationView?.setGapTime(500)
            player.animationView?.startPlay()
            player.playing = true
            player.playButton?.setBackgroundResource(R.mipmap.icon_cloud_pause)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
