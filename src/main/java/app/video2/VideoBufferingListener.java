/*
 * Copies each buffering percentage that MediaPlayer reports into the bufferPercent field of the
 * CustomVideoView given at construction.
 */
package app.video2;

import android.media.MediaPlayer;

import com.weather.video.widget.CustomVideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    public final CustomVideoView videoView;

    public VideoBufferingListener(final CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onBufferingUpdate(final MediaPlayer mediaPlayer, final int bufferPercent) {
        final CustomVideoView this$0 = this.videoView;
        final int state_IDLE = CustomVideoView.STATE_IDLE;
        // This throws if the listener was built with a null view.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // MediaPlayer reports this value as a percentage from 0 to 100.
        this$0.bufferPercent = bufferPercent;
    }
}
