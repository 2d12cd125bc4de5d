/*
 * Shows a toast with the value DeviceInfoUtils.getChannel returns for the application context
 * after a quick run of taps on the view this listener is attached to. The tap counter and last-tap
 * time are static fields of ListUtils, and DebugToggleClickListener reads and writes the same
 * fields, so taps on either listener feed one shared run.
 */
package app.click;

import android.content.Context;
import android.view.View;

import core.ListUtils;

import app.ui.AppHelpers;
import com.dordenia.common.utils.DeviceInfoUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CacheClearClickListener implements View.OnClickListener {

    public static final CacheClearClickListener INSTANCE;

    static {
        INSTANCE = new CacheClearClickListener();
    }

    // Counts taps that follow each other within 300 ms; the fifth one passes DeviceInfoUtils.getChannel to AppHelpers.showToast.
    @Override
    public final void onClick(final View view) {
        final long currentTimeMillis = System.currentTimeMillis();
        // A gap of more than 300 ms restarts the run at 1. For example, taps at 0, 200, 450, 700
        // and 900 ms count 1 through 5, and the toast appears on the last tap.
        if (currentTimeMillis - ListUtils.lastClickTime > 300L) {
            ListUtils.clickCount = 1;
        }
        else {
            if (++ListUtils.clickCount >= 5) {
                final Context application = ListUtils.application;
                if (null == application) {
                    // If ListUtils.application was never set, this fails with an
                    // uninitialized-property error. The throw null after it only ends the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
                final Context applicationContext = application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                AppHelpers.showToast(DeviceInfoUtils.getChannel(applicationContext));
                // The count resets to 0, so the next quick tap counts as 1 and five more are
                // needed to show the toast again.
                ListUtils.clickCount = 0;
            }
        }
        // This runs on every tap, including the one that shows the toast, so the 300 ms window is
        // always measured from the latest tap.
        ListUtils.lastClickTime = currentTimeMillis;
    }
}
