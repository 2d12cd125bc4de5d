/*
 * Seek bar listener for VideoPlayerController. It maps user drags on the bar's 0..1000 scale to a
 * playback position, and it toggles isSeeking so that the controller's periodic updateProgress
 * stops overwriting the bar while a finger is on it.
 */
package app.video

import android.widget.SeekBar

import app.ui.AppHelpers
import com.dordenia.common.utils.NetworkUtils

class ProgressSeekListener(@JvmField val controller: VideoPlayerController) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
        if (z && controller.videoView != null) {
            val l = controller.videoView?.duration?.toLong()
            // Progress is per-mille of the duration: i = 250 on a 120000 ms video seeks to 30000
            // ms.
            val seekTo = i * l!! / 1000
            controller.videoView?.seekTo(seekTo.toInt())
            if (controller.currentTimeView != null) {
                controller.currentTimeView?.text = controller.formatTime(seekTo)
            }
            if (controller.totalTimeView != null) {
                controller.totalTimeView?.text = controller.formatTime(l)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        controller.isSeeking = true
        controller.showControls(60000L)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (!NetworkUtils.isNetworkConnected(controller.context)) {
            AppHelpers.showToast("网络连接异常，请稍后再试")
        }
        controller.isSeeking = false
        controller.showControlsBriefly()
    }

}
