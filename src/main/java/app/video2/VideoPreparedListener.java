/*
 * Once MediaPlayer has prepared the source, marks the CustomVideoView as seekable, sets its state
 * to 2, starts playback, and calls reportError with code 4 and no message.
 */
package app.video2;

import android.media.MediaPlayer;

import com.weather.video.widget.CustomVideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final CustomVideoView videoView;

    public VideoPreparedListener(final CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        final CustomVideoView this$0 = this.videoView;
        final int state_IDLE = CustomVideoView.STATE_IDLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.canSeek = true;
        // State 2 is set before start() is called, so start runs with the prepared state already
        // in place.
        this$0.state = 2;
        this$0.start();
        // Code 4 is reported only after start() has returned.
        this$0.reportError(4, null);
    }
}
