/*
 * When playback completes, sets the CustomVideoView's state to 5 and calls its reportError with
 * code 0 and no message.
 */
package app.video2;

import android.media.MediaPlayer;

import com.weather.video.widget.CustomVideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final CustomVideoView videoView;

    public VideoCompletionListener(final CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        final CustomVideoView this$0 = this.videoView;
        final int state_IDLE = CustomVideoView.STATE_IDLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.state = 5;
        // Completion sends code 0 with a null message, while VideoErrorListener sends code 1 with
        // a text.
        this$0.reportError(0, null);
    }
}
