/*
 * Provides one shared HandlerScheduler bound to the main Looper, so RxJava work scheduled on it
 * runs on the Android main thread. The static block copies the holder's instance into a static
 * field when the class initializes, and all three accessors return that same instance.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;

import io.reactivex.Scheduler;

public final class MainThreadSchedulers {

    public static final HandlerScheduler mainThreadScheduler;

    public static final class MainThreadHolder {
        public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = (HandlerScheduler) MainThreadHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // Any failure here is rethrown through ExceptionHelper.wrapOrThrow, so initialization
            // of MainThreadSchedulers itself fails.
            throw ExceptionHelper.wrapOrThrow(e);
        }
        mainThreadScheduler = scheduler;
    }

    public static Scheduler getMainThreadScheduler() {
        return Objects.requireNonNull((HandlerScheduler) mainThreadScheduler, "scheduler == null");
    }

    /**
     * mainThread and mainThreadScheduler both simply delegate to getMainThreadScheduler.
     */
    public static Scheduler mainThread() {
        return getMainThreadScheduler();
    }

    public static Scheduler mainThreadScheduler() {
        return getMainThreadScheduler();
    }
}
