package com.zalnevan.weather.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import com.zalnevan.weather.R;
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radar frame player over the six frames the stub server lists, shown with the rain curve under the map: play,
 * pause, seek, resume, loop. */
@RunWith(RobolectricTestRunner.class)
public class SatelliteCloudActivityTest {

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsPausesSeeksAndLoopsTheRadarFrames() throws Exception {
        AqiRankActivityTest.useStubServer();
        SatelliteCloudActivity activity = Robolectric.buildActivity(SatelliteCloudActivity.class).setup().get();
        SeekBar bar = activity.findViewById(R.id.satellite_cloud_control_seek_bar);
        View loading = activity.findViewById(R.id.satellite_cloud_refresh_loading_view);
        // The frames arrive, and playback starts 2 s later at frame 0; 6000 ms / 6 frames = 1 s a frame.
        for (int i = 0; i < 400 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            advance(25);
        }
        assertEquals(0, bar.getProgress());
        // The rain curve and the player lie whole in the window, below the map.
        for (int id : new int[] {R.id.satellite_cloud_rainfall_detail_view, R.id.satellite_cloud_rainfall_control_view}) {
            View panel = activity.findViewById(id);
            Rect seen = new Rect();
            assertTrue(panel.getHeight() > 0 && panel.getGlobalVisibleRect(seen) && seen.height() == panel.getHeight());
        }
        advance(1000);
        assertEquals(16, bar.getProgress());

        // Pause: the frame already due still shows, then the player stops.
        activity.findViewById(R.id.satellite_cloud_control_play_button).performClick();
        advance(3000);
        assertEquals(33, bar.getProgress());

        // Seeking to 50 % shows frame 3 and stays paused; play resumes from there.
        activity.onSeek(50);
        assertEquals(50, bar.getProgress());
        advance(3000);
        assertEquals(50, bar.getProgress());
        activity.onPlayClick();
        assertEquals(66, bar.getProgress());
        advance(1000);
        assertEquals(83, bar.getProgress());
        // Past the last frame the bar fills, and the loop starts over 2 s later.
        advance(1000);
        assertEquals(100, bar.getProgress());
        advance(2000);
        assertEquals(0, bar.getProgress());
    }
}
