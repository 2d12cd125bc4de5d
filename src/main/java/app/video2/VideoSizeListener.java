/*
 * Listens for MediaPlayer video size changes on behalf of a CustomVideoView. The handler runs
 * Kotlin's parameter null check on its stored view reference.
 */
package app.video2;

import android.media.MediaPlayer;

import com.weather.video.widget.CustomVideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final CustomVideoView videoView;

    public VideoSizeListener(final CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(
            final MediaPlayer mediaPlayer, final int width, final int height) {
        final CustomVideoView this$0 = this.videoView;
        final int state_IDLE = CustomVideoView.STATE_IDLE;
        // This throws if the listener was constructed with a null view, and the error names the
        // parameter this$0.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
    }
}
