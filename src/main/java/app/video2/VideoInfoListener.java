/*
 * Forwards MediaPlayer buffering notifications to the CustomVideoView through its reportError
 * method, with no message. Buffering start maps to code 3 and buffering end maps to code 2.
 */
package app.video2;

import android.media.MediaPlayer;

import com.weather.video.widget.CustomVideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    public final CustomVideoView videoView;

    public VideoInfoListener(final CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
        final CustomVideoView this$0 = this.videoView;
        final int state_IDLE = CustomVideoView.STATE_IDLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 701: buffering started, 702: buffering ended
        if (701 == what) {
            this$0.reportError(3, null);
        }
        // A what value can match at most one of these two checks. Every other what value is
        // ignored.
        if (702 == what) {
            this$0.reportError(2, null);
        }
        // Returning false tells MediaPlayer the info was not handled here.
        return false;
    }
}
