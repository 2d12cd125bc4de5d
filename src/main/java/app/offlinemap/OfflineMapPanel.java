/*
 * Base for panels hosted by an offline map activity, which subclasses bind to a view, refresh and
 * release. It holds that activity so that dp lengths can be turned into pixels.
 */
package app.offlinemap;

import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class OfflineMapPanel {

    public OfflineMapActivity activity = null;

    public final int dpToPx(float dp) {
        if (this.activity != null) {
            // Scales by densityDpi over the 160 baseline and adds 0.5 before truncating, so 10 dp
            // at 480 dpi gives 30.5, which becomes 30.
            float density = this.activity.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
            return (int) (density * dp + 0.5f);
        }
        // With no activity set, the dp value is only truncated and not scaled.
        return (int) dp;
    }

    public abstract void bindView(View view);

    public abstract void refresh();

    public abstract void release();
}
