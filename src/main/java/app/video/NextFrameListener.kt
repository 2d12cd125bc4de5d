/*
 * On a throttled click, pauses playback and redraws the animation view without changing its
 * position, leaving the choice of frame to the view.
 */
package app.video

import android.view.View
import app.ui.click.ThrottledClickListener

internal class NextFrameListener(private val player: CloudVideoPlayer) : ThrottledClickListener() {
    override fun onThrottledClick(clickView: View?) {
        clickView?.let {
            player.pause()
            player.animationView?.let {
                it.drawFrame()
            }
        }
    }
}
