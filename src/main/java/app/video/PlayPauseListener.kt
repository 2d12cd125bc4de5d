/*
 * Toggles playback on a throttled, non-null click: pauses when playing, otherwise plays.
 */
package app.video

import android.view.View
import app.ui.click.ThrottledClickListener

internal class PlayPauseListener(private val player: CloudVideoPlayer) : ThrottledClickListener() {
    override fun onThrottledClick(clickView: View?) {
        clickView?.let {
            // play and pause already set playing; the assignment writes the same value again.
            player.playing = if (player.playing) {
                player.pause()
                false
            } else {
                player.play()
                true
            }
        }
    }
}
