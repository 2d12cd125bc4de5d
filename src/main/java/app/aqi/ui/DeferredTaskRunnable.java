package app.aqi.ui;

import android.app.Activity;
import android.content.Context;

import app.ui.DisplayUtils;
import com.zalnevan.weather.databinding.ActivityAqiRankBinding;
import com.zalnevan.weather.home.module.aqi.AqiRankActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of two deferred actions, chosen by kind; target and argument must have the types that
 * branch casts to.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch(this.kind) {
            // Kind 1 (HomeFragment with a CityWeatherFrag) is posted by nothing, and the handler it
            // named exists nowhere; every kind other than 0 does nothing.
            default:
                break;
            case 0:
                AqiRankActivity aqiRankActivity = (AqiRankActivity) this.target;
                // The argument must also be an Activity, or the cast below throws.
                Context context = (Context) this.argument;
                AqiRankActivity.Companion companion2 = AqiRankActivity.Companion;
                Intrinsics.checkNotNullParameter(aqiRankActivity, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                int bottom = ((ActivityAqiRankBinding) aqiRankActivity.getBinding()).headerView.getBottom();
                Activity activity = (Activity) context;
                // E.g. if DisplayUtils.realScreenHeight gives 2000, DisplayUtils.navigationBarHeight gives 100 with DisplayUtils.hasNavigationBar true, DisplayUtils.statusBarHeight gives 80 and
                // the header bottom is 300, pageIndex becomes 1520.
                aqiRankActivity.pageIndex = (DisplayUtils.hasNavigationBar(activity) ? DisplayUtils.realScreenHeight(activity) - DisplayUtils.navigationBarHeight() : DisplayUtils.realScreenHeight(activity)) - DisplayUtils.statusBarHeight() - bottom;
                break;
        }
    }

    /**
     * The kind comes last here, although it is the first field.
     */
    public DeferredTaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }
}
