/*
 * Spins on its own thread: it posts BackgroundTask(this, 1) to the UI thread once the deadline
 * counted from startTime passes, or ends without posting if activity.h is seen first.
 */
package app.pay.handlers;

import com.bramelio.plugin.presenter.PayMethodActivity;
import app.pay2.BackgroundTask;

import java.util.Date;

public final class PayTimeoutWatcher implements Runnable {
    public final PayMethodActivity activity;
    public final Date startTime;

    public PayTimeoutWatcher(PayMethodActivity activity, Date startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        boolean timeout = true;
        // Polls until 20 ms have elapsed or the activity sets its h flag.
        while (timeout) {
            Date nowTime = new Date(System.currentTimeMillis());
            long elapsed = nowTime.getTime() - startTime.getTime();
            // Elapsed time is in milliseconds; e.g. a start of 1000 and a now of 1020 gives 20 and
            // posts the task. This test runs before the h check, so the post still happens if both
            // hold.
            if (elapsed >= 20) {
                activity.runOnUiThread(new BackgroundTask(this, 1));
                timeout = false;
            } else if (activity.h) {
                timeout = false;
            }
        }
    }
}
