/*
 * Hit tests walk up the parent chain, so only the topmost region's anchor and clip setting ever
 * reach TouchHitTester.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import touchutil.TouchHitTester;

public final class TouchRegion {
    public PointF anchor;

    public boolean clipToBounds;

    public TouchRegion parent;

    public TouchRegion() {
        // Regions clip to bounds unless this flag is cleared.
        this.clipToBounds = true;
    }

    public final boolean hitTest(View view) {
        TouchRegion parent = this.parent;
        return parent != null ? parent.hitTest(view) : TouchHitTester.hitTest(view, anchor, clipToBounds);
    }

    public final boolean hitTestPoint(final View view) {
        TouchRegion parent = this.parent;
        // Unlike hitTest, this path never passes clipToBounds.
        return parent != null ? parent.hitTestPoint(view) : TouchHitTester.hitTestPoint(view, anchor);
    }
}
