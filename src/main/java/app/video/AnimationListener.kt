/*
 * Relays SurfaceViewAnimation callbacks into the player's seek bar, frame texts and play button.
 * Each update is posted to the view's message queue so it runs on the UI thread.
 */
package app.video

import com.selbera.video.R
import com.weather.video.SurfaceViewAnimation

internal class AnimationListener(private val player: CloudVideoPlayer) : SurfaceViewAnimation.AnimationCallback {
    override fun onLoaded() {
        player.seekBar?.post {
            player.startFrameText?.let { _ ->
                player.seekBar?.let { bar ->
                    bar.progress = 0

                    // Seek bar max is the URL count while the end text shows the loaded bitmap
                    // count; these are equal once every frame is loaded.
                    bar.max = player.frameUrls.size
                    // 显示总帧数
                    player.endFrameText?.text = "${player.frameBitmaps.size}"
                }
            }
        }
    }

    override fun onPlayEnd() {
        player.playButton?.post {
            player.playing = false
            player.playButton?.setBackgroundResource(R.mipmap.icon_cloud_play)
        }
    }

    override fun onPlayProgress(position: Int) {
        player.seekBar?.post {
            player.startFrameText?.let { startText ->
                player.seekBar?.let { bar ->
                    bar.progress = position

                    // Setting progress fires SeekBarListener with fromUser false, which copies
                    // position into currentFrame.
                    bar.max = player.frameUrls.size
                    startText.text = "$position"
                }
            }
        }
    }

    override fun onPlayStop() {
        player.seekBar?.post {
        }
    }

}
