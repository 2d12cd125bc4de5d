/*
 * On a throttled click, pauses and steps the animation one frame before currentFrame.
 */
package app.video

import android.view.View
import app.ui.click.ThrottledClickListener

internal class PreFrameListener(private val player: CloudVideoPlayer) : ThrottledClickListener() {
    override fun onThrottledClick(clickView: View?) {
        clickView?.let {
            player.pause()

            player.animationView?.let {
                val actual = player.currentFrame
                // Applied only while currentFrame is at most maxPosition: a currentFrame of 5 sets
                // position 4 and draws it.
                if (actual < it.maxPosition + 1) {
                    it.position = actual - 1
                    it.drawFrame()
                }
            }
        }
    }
}
