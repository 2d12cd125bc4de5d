package app.video

import android.graphics.Bitmap
import android.view.View
import com.selbera.video.R
import target.LoadTarget
import transition.LoadTransition

internal class FrameBitmapTarget(private val player: CloudVideoPlayer, private val index: Int) : LoadTarget() {
    override fun onResourceLoaded(resource: Any, transition: LoadTransition?) {
        // Stored by index, so loads that finish out of order still land in sequence.
        player.frameBitmaps[index] = resource as Bitmap
        // Runs once every URL has a bitmap; only the load that completes the set starts playback.
        if (player.frameBitmaps.size > 0 && player.frameBitmaps.size == player.frameUrls.size) {
            player.loadingBar?.visibility = View.INVISIBLE
            player.showControls()
            player.seekBar?.progress = 0
            player.seekBar?.max = player.frameUrls.size
            player.endFrameText?.text = "${player.frameBitmaps.size}"
            player.animationView?.setBitmapArrays(player.frameBitmaps)
            // 500 ms between frames, so 10 frames take 5 s.
            player.animationView?.setGapTime(500)
            player.animationView?.startPlay()
            player.playing = true
            player.playButton?.setBackgroundResource(R.mipmap.icon_cloud_pause)
        }
    }

}
