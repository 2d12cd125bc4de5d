// Stand-in for the Umeng share SDK's UMShareAPI, which Maven Central does not serve. isInstall answers false unless a
// test's own call sets a platform as installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Set<SHARE_MEDIA> installed = EnumSet.noneOf(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) { return INSTANCE; }

    /** For tests only. */
    public static void setInstalledForTest(SHARE_MEDIA platform, boolean isInstalled) {
        if (isInstalled) installed.add(platform);
        else installed.remove(platform);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) { return installed.contains(platform); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
