/*
 * Checks that ThrottledClickListener with a 200 ms interval drops repeat clicks on a plain View.
 */
package app.ui.click;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrottledClickListenerTest {

    @Test
    public void secondClickWithinIntervalIsDropped() throws Exception {
        int[] clicks = {0};
        View view = new View(ApplicationProvider.getApplicationContext());
        view.setOnClickListener(new ThrottledClickListener(200L) {
            @Override
            public void onThrottledClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        view.performClick();
        // Two clicks in a row count once; after 250 ms, past the 200 ms interval, the next click
        // counts again.
        assertEquals(1, clicks[0]);
        Thread.sleep(250L);
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
