/*
 * A click listener whose behaviour is chosen by the type code given at construction, with the
 * target cast to the class that code expects. Code 0 asks the feedback view to start picture
 * selection, and 1 records when an ad was dismissed and notifies the dismiss listener. Code 2
 * hands the click to the update dialog's close handler, and 3 finishes the widget configuration
 * screen. Any other code reports a start to the video player's listener.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalnevan.feedback.widget.FeedbackEditView;
import com.zalnevan.weather.advertise.provider.self.view.AlraNorBigImageView;
import com.zalnevan.weather.module.update.AppUpdateDialog;
import com.zalnevan.weather.module.widget.config.AppWidgetConfigure;

import core.ListUtils;
import app.log2.AppLogger;
import app.notification.WeatherNotificationUtils;
import app.prefs.AppPreferences;
import app.alranor.AdDismissListener;
import app.video.CloudVideoPlayer;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                FeedbackEditView param = (FeedbackEditView) target;
                int defaultValue = FeedbackEditView.DEFAULT_VALUE;
                SelectPictureCallback selectPictureCallback = param.getSelectPictureAction();
                if (selectPictureCallback != null) {
                    selectPictureCallback.onSelectPicture();
                    return;
                }
                return;
            }
            case 1: {
                AlraNorBigImageView adView = (AlraNorBigImageView) target;
                int defaultValue = AlraNorBigImageView.DEFAULT_VALUE;
                String str = adView.getAdvertiseNameKey();
                // The timestamp is stored under a key built from the ad name, namely
                // sp_advertise_click_dislike_ followed by the name; a null or empty name skips the
                // write, but the dismiss still runs.
                if (!(str == null || str.length() == 0)) {
                    AppPreferences.Companion.putLong("sp_advertise_click_dislike_" + str, System.currentTimeMillis());
                }
                AdDismissListener adDismissListener = adView.getDislikeListener();
                if (adDismissListener != null) {
                    adDismissListener.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                AppUpdateDialog.onCloseClick((AppUpdateDialog) target, v);
                return;
            }
            case 3: {
                AppWidgetConfigure appWidgetConfigure = (AppWidgetConfigure) target;
                int defaultValue = AppWidgetConfigure.DEFAULT_FLAG;
                Context application = ListUtils.application;
                Context applicationContext = application.getApplicationContext();
                try {
                    // The notification refresh runs only when some weather widget exists, and any
                    // throwable is logged so the configuration still completes.
                    WeatherNotificationUtils notificationUtils = WeatherNotificationUtils.getInstance();
                    if (notificationUtils.hasAnyWeatherWidget(applicationContext)) {
                        notificationUtils.refreshWeatherNotification(applicationContext, true);
                    }
                } catch (Throwable th) {
                    AppLogger.error("Utils.runSafety", th);
                }
                Intent intent = new Intent();
                // The widget id goes back in the result under appWidgetId with RESULT_OK, which
                // Android requires before it keeps the configured widget.
                intent.putExtra("appWidgetId", appWidgetConfigure.appWidgetId);
                appWidgetConfigure.setResult(Activity.RESULT_OK, intent);
                appWidgetConfigure.finish();
                return;
            }
            default: {
                CloudVideoPlayer player = (CloudVideoPlayer) target;
                CloudVideoPlayer.PlayerListener listener = player.getListener();
                if (listener != null) {
                    listener.onStarted();
                    return;
                }
                return;
            }
        }
    }

    /**
     * The argument order is target, then type code.
     */
    public ViewClickListener(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }
}
