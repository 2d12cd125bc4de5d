/*
 * Turns a MediaPlayer error into a readable message, logs it under the tag CustomVideoView, and
 * passes it to the view's reportError with code 1. The view's state is set to -1 first, and errors
 * that arrive while the state is already -1 are ignored, so a run of errors is reported only once.
 * The method always returns true, which tells MediaPlayer the error was handled, so the completion
 * listener is not called as a fallback.
 */
package app.video2;

import android.media.MediaPlayer;

import com.weather.video.widget.CustomVideoView;

import app.log2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final CustomVideoView videoView;

    public VideoErrorListener(final CustomVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        final CustomVideoView this$0 = this.videoView;
        final int state_IDLE = CustomVideoView.STATE_IDLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the first error after the state leaves -1 is logged and forwarded; later ones only
        // return true.
        if (this$0.state != -1) {
            this$0.state = -1;
            String msg;
            // These are MediaPlayer's what codes: -1010 unsupported, -1007 malformed, -1004 I/O,
            // -110 timed out, 1 unknown, and 200 not valid for progressive playback. For example,
            // what = -1004 passes the first two checks and gets the file-or-network message. Any
            // other value gets the generic message.
            if (what != -1010) {
                if (what != -1007) {
                    if (what != -1004) {
                        if (what != -110) {
                            if (what != 1) {
                                if (what != 200) {
                                    msg = "Impossible to play the video.";

                                }
                                else {
                                    msg = "TextureVideoView error. The video is streamed and its container is not valid for progressive playback i.e the video's index (e.g moov atom) is not at the start of the file.";
                                }
                            }
                            else {
                                msg = "TextureVideoView error. Unspecified media player error.";
                            }
                        }
                        else {
                            msg = "TextureVideoView error. Some operation takes too long to complete, usually more than 3-5 seconds.";
                        }
                    }
                    else {
                        msg = "TextureVideoView error. File or network related operation errors.";
                    }
                }
                else {
                    msg = "TextureVideoView error. Bitstream is not conforming to the related coding standard or file spec.";
                }
            }
            else {
                msg = "TextureVideoView error. Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature.";
            }
            AppLogger.errorWithTag("CustomVideoView", msg);
            // The same text that was logged is passed on with code 1.
            this$0.reportError(1, msg);
        }
        return true;
    }
}
