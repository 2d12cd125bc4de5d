/*
 * A Runnable that carries one of several deferred tasks, picked by the type code given at
 * construction, with target and payload cast to the types that task needs. Type 0 starts
 * compressing and uploading a feedback picture, 1 destroys an express ad and 2 selects a day in
 * the forty-day pager. Any other code passes a downloaded file to the dispatcher's listener.
 */
package app.callbacks;

import app.ad.csj.ExpressAdCache;
import app.download.CallbackDispatcher;
import app.download.DownloadListener2;
import app.log2.AppLogger;
import app.scheduler.MainThreadSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalnevan.feedback.objects.FeedbackSelectedImage;
import com.zalnevan.feedback.widget.FeedbackEditView;
import com.zalnevan.weather.home.module.forty.objects.DrawDayItem;
import com.zalnevan.weather.home.module.forty.widget.FortyWeatherViewPager;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        // A target or payload of the wrong class for its type fails here with a
        // ClassCastException.
        switch (type) {
            case 0: {
                FeedbackEditView feedbackEditView = (FeedbackEditView) target;
                FeedbackSelectedImage feedbackSelectedImage = (FeedbackSelectedImage) payload;
                int defaultValue = FeedbackEditView.DEFAULT_VALUE;
                // State 1 is set and the views are redrawn before the background work begins.
                // Compression subscribes on an io thread; FeedbackFileConsumer gets the file and
                // FeedbackErrorConsumer gets any error, both on the main thread.
                feedbackSelectedImage.setImageUploadState(1);
                feedbackEditView.refreshImageViews();
                new ObservableCreate<>(new ImageCompressEmitter(feedbackEditView, feedbackSelectedImage)).observeOn(MainThreadSchedulers.getMainThreadScheduler()).subscribeOn(Schedulers.io()).subscribe(new LambdaObserver<>(
                        new FeedbackFileConsumer(feedbackSelectedImage, feedbackEditView),
                        new FeedbackErrorConsumer(feedbackSelectedImage, feedbackEditView)));
                return;
            }
            case 1: {
                ExpressAdCache expressAdCache = (ExpressAdCache) target;
                TTNativeExpressAd tTNativeExpressAd = (TTNativeExpressAd) payload;
                // A null ad is skipped, and a throwing destroy is logged so the task still ends
                // quietly.
                if (tTNativeExpressAd != null) {
                    try {
                        tTNativeExpressAd.destroy();
                    } catch (Throwable th) {
                        AppLogger.error("Utils.runSafety", th);
                    }
                    return;
                }
                return;
            }
            case 2: {
                FortyWeatherViewPager fortyWeatherViewPager = (FortyWeatherViewPager) target;
                DrawDayItem drawDayItem = (DrawDayItem) payload;
                int defaultPage = FortyWeatherViewPager.defaultPage;
                fortyWeatherViewPager.selectItem(drawDayItem);
                return;
            }
            default: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) target;
                File file = (File) payload;
                DownloadListener2 downloadListener2 = callbackDispatcher.listener;
                // With no listener set, the downloaded file is dropped.
                if (downloadListener2 != null) {
                    downloadListener2.onSuccess(file);
                    return;
                }
                return;
            }
        }
    }

    /**
     * The argument order is target, payload, then type code.
     */
    public TaskRunnable(Object obj, Object obj2, int i2) {
        this.type = i2;
        this.target = obj;
        this.payload = obj2;
    }
}
