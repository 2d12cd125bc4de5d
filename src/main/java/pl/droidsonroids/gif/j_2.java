/*
 * A frame task on a GifDrawable. It reads the next delay from g.o(f), records the due time in c,
 * and reschedules itself through a.a.schedule while the drawable is visible, b is set and l is
 * clear. A negative delay stops it by clearing b.
 */
package pl.droidsonroids.gif;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class j_2 extends k_2 {
    public j_2(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    // Schedules the next frame and notifies the handler when the last frame is reached
    @Override
    public final void a() {
        long delay = this.a.g.o(this.a.f);
        if (delay >= 0) {
            this.a.c = SystemClock.uptimeMillis() + delay;
            if (this.a.isVisible() && this.a.b && !this.a.l) {
                this.a.a.remove(this);
                this.a.p = this.a.a.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            if (!this.a.h.isEmpty() && this.a.g.b() == this.a.g.i() - 1) {
                Handler handler = this.a.m;
                int c = this.a.g.c();
                // Example: with c of 3 and g.g() of 3 the message is 2; with c of 0, or c below
                // g.g(), the message is c unchanged.
                handler.sendEmptyMessageAtTime((c == 0 || c < this.a.g.g()) ? c : c - 1, this.a.c);
            }
        } else {
            this.a.c = Long.MIN_VALUE;
            this.a.b = false;
        }
        if (this.a.isVisible() && !this.a.m.hasMessages(-1)) {
            this.a.m.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
