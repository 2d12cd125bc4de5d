/*
 * Keeps currentFrame and the start text in step with the seek bar and pauses playback during a
 * drag.
 */
package app.video

import android.widget.SeekBar
import app.log2.AppLogger

internal class SeekBarListener(private val player: CloudVideoPlayer) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress is ignored until every frame bitmap is loaded.
        if (player.frameBitmaps.size <= 0 || player.frameBitmaps.size != player.frameUrls.size) {
            return
        } else {
            player.startFrameText?.text = "$progress"
            player.currentFrame = progress
            // Only drags redraw; programmatic progress from AnimationListener just updates
            // currentFrame.
            if (fromUser) {
                AppLogger.errorWithTag("mCurrentFramePos", "拖: $progress")
                player.animationView?.let {
                    it.position = player.currentFrame
                    it.drawFrame()
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        player.seeking = true
        player.pause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        player.seeking = false
        if (!player.seeking) {
            // Resumes play only if playing is set at release; the pause at drag start clears it.
            player.currentFrame = seekBar.progress
            if (player.playing) {
                player.play()
            } else {
                player.pause()
            }
        }
    }
}
