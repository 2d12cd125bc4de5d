// Stand-in for the Umeng share SDK's ShareAction, which Maven Central does not serve. share() reports, on the main
// looper, onStart and then onResult with the platform asked for (nothing leaves the device), or onError when no
// platform or no image was given.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private UMImage image;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    /** For tests only: the platform of the last share reported done. */
    public static SHARE_MEDIA lastDone;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) { this.image = image; return this; }
    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void share() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (platform == null || image == null) {
                listener.onError(platform, new IllegalArgumentException(platform == null ? "no platform" : "nothing to share"));
                return;
            }
            listener.onStart(platform);
            lastDone = platform;
            listener.onResult(platform);
        });
    }
}
