/*
 * Runnable that carries a target, a payload and a kind, and when run performs one of four
 * unrelated actions chosen by kind: destroying a native express ad, asking a city weather fragment
 * to request weather for a city, telling foreground listeners the app went to background, or
 * passing an error message to a download listener. Target and payload are held as Object and cast
 * in each case, so the creator must pair each kind with matching types.
 */
package app.ad.csj;

import android.app.Activity;

import app.download.CallbackDispatcher;
import app.download.DownloadListener2;
import app.log2.AppLogger;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalnevan.weather.home.module.main.CityWeatherFrag;
import com.dordenia.database.core.model.DBMenuCity;

import java.util.concurrent.CopyOnWriteArrayList;

import lifecycle.ForegroundObserver;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0: the cache is only null-checked, a null ad is skipped, and a failure in
                // destroy is logged instead of propagating.
                CsjAdCache cache = (CsjAdCache) this.target;
                TTNativeExpressAd ad = (TTNativeExpressAd) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cache, "this$0");
                if (ad != null) {
                    try {
                        ad.destroy();
                    } catch (Throwable throwable) {
                        AppLogger.errorWithThrowable("Utils.runSafety", throwable);
                    }
                }
                return;
            case 1:
                CityWeatherFrag.invokeRequestWeatherForCity((CityWeatherFrag) this.target, (DBMenuCity) this.payload);
                return;
            case 2:
                ForegroundObserver observer = (ForegroundObserver) this.target;
                Activity activity = (Activity) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
                // Both static flags must be set; foreground is cleared first, so a second run
                // before it is set again logs still foreground and notifies no one.
                if (ForegroundObserver.foreground && ForegroundObserver.started) {
                    ForegroundObserver.foreground = false;
                    AppLogger.debugWithTag("ForegroundObserver", "went background");

                    // Iterating the CopyOnWriteArrayList walks a snapshot, and each listener's
                    // exception is caught so the remaining listeners are still notified.
                    for (ForegroundObserver.ForegroundListener listener : (CopyOnWriteArrayList<ForegroundObserver.ForegroundListener>) observer.listeners) {
                        try {
                            listener.onBackground(activity);
                        } catch (Exception e) {
                            AppLogger.debugWithTag("ForegroundObserver", "Listener threw exception!");
                        }
                    }
                } else {
                    AppLogger.debugWithTag("ForegroundObserver", "still foreground");
                }
                return;
            // Any kind other than 0 to 2 lands here; if no listener is registered, the error
            // message is dropped.
            default:
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.target;
                String message = (String) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcher, "this$0");
                DownloadListener2 listener = dispatcher.getListener();
                if (listener != null) {
                    listener.onError(message);
                }
                return;
        }
    }
}
