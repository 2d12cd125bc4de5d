/*
 * Flips the static ListUtils.isDebugMode flag after ten quick taps and shows a toast with the new
 * state. The tap counter and last-tap time are shared with CacheClearClickListener, so taps on
 * either listener add to the same run.
 */
package app.click;

import android.view.View;

import core.ListUtils;

import app.ui.AppHelpers;

public final class DebugToggleClickListener implements View.OnClickListener {

    public static final DebugToggleClickListener INSTANCE;

    static {
        INSTANCE = new DebugToggleClickListener();
    }

    // Counts taps that follow each other within 300 ms; the tenth one flips the debug flag.
    @Override
    public final void onClick(final View view) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ListUtils.lastClickTime > 300L) {
            ListUtils.clickCount = 1;
        }
        else {
            if (++ListUtils.clickCount >= 10) {
                final boolean debugEnabled = ListUtils.isDebugMode;
                // XOR with true negates the flag. The test below uses the old value the same way,
                // so the toast reads "Debug open" when debug becomes enabled and "Debug close"
                // when it becomes disabled.
                ListUtils.isDebugMode = (true ^ debugEnabled);
                final StringBuilder sb = new StringBuilder();
                sb.append("Debug ");
                String s;
                if (true ^ debugEnabled) {
                    s = "open";
                } else {
                    s = "close";
                }
                sb.append(s);
                AppHelpers.showToast(sb.toString());
                // A reset to 0 means the next ten quick taps are needed to flip the flag back.
                ListUtils.clickCount = 0;
            }
        }
        ListUtils.lastClickTime = currentTimeMillis;
    }
}
