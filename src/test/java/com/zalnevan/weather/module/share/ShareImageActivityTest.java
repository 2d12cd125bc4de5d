/*
 * Gives the share screen a 1080x1600 bitmap filled with blue, taps the save tile, answers the
 * storage permission request as granted, and checks the toast and the file written. The test
 * passes only when exactly one non-empty file whose name starts with Screenshot_ sits in the DCIM
 * folder under the app's storage directory.
 */
package com.zalnevan.weather.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import com.zalnevan.weather.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Save on the share screen: the storage permission is asked, then the image is written to DCIM and the result is told. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG bytes
public class ShareImageActivityTest {

    @Test
    public void savesTheImageAfterTheStoragePermission() throws Exception {
        // The static application field is set before the screen is built, so code that reads it
        // during setup finds it.
        core.ListUtils.application = RuntimeEnvironment.getApplication();
        Bitmap shot = Bitmap.createBitmap(1080, 1600, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        ShareImageActivity.Companion.setShareBitmap(shot);
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class).setup().get();

        RecyclerView grid = activity.findViewById(R.id.view_share_rv);
        // The first tap only asks for permission; the image is written after the result below.
        grid.getChildAt(2).performClick(); // 保存图片
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Robolectric does not answer the request by itself: the grant is recorded on the
        // application and the result is delivered by hand, with two GRANTED entries matching a
        // request for two permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // Only files named Screenshot_ are counted, so any other file in DCIM does not change the
        // count of one.
        File[] saved = new File(app.log.AppUtils.getStorageDir(), "DCIM").listFiles((dir, name) -> name.startsWith("Screenshot_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
