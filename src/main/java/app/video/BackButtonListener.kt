/*
 * On a throttled back click, releases the player's animation and timer first, then notifies the
 * player's listener.
 */
package app.video

import android.view.View
import app.ui.click.ThrottledClickListener

internal class BackButtonListener(private val player: CloudVideoPlayer) : ThrottledClickListener() {
    override fun onThrottledClick(clickView: View?) {
        player.release()
        player.listener?.onBackPressed()
    }
}
