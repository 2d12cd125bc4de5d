/*
 * Runs one of two jobs, chosen by kind. Kind 0 reports an active event on every run. At most once
 * a day it also reports a retention event, named from the whole days since a stored install time.
 * Any other kind asks MobPush for the registration id. It then requests operator data, sending the
 * versions stored in AppPreferences, and passes the result to OperatorDataHandler on the main
 * thread.
 */
package com.zalnevan.statistic.init;

import app.ui.AppHelpers;
import com.zalnevan.statistic.event.JBStatisticEvent;
import com.mob.pushsdk.MobPush;

import app.log2.AppLogger;
import app.scheduler.MainThreadSchedulers;
import app.download2.RetrofitProvider;
import app.operator.OperatorDataHandler;
import app.operator.OperatorService;
import app.prefs.AppPreferences;
import push.RegistrationIdReceiver;
import app.stat2.StatEventReporter;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The object holds only kind, so run can be called repeatedly; each call rereads preferences and
 * the clock.
 */
public final class StatisticInitTask implements Runnable {

    public static final StatisticInitTask activeTask = new StatisticInitTask(0);

    /**
     * No case label matches kind 1, so it reaches the default branch; every kind other than 0
     * behaves the same way.
     */
    public static final StatisticInitTask operatorTask = new StatisticInitTask(1);

    public final int kind;

    public StatisticInitTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Arrow-form cases do not fall through, so kind 0 never also runs the default branch.
        switch (kind) {
            case 0 -> {
                // The active event gets a fresh random id and is reported on every run, whatever
                // the daily retention check below decides.
                long activeTime = System.currentTimeMillis();
                String activeId = UUID.randomUUID().toString();
                JBStatisticEvent activeEvent = new JBStatisticEvent(activeId, JBStatisticEvent.EVENT_TYPE_ACTIVE, activeTime, "active", null);
                StatEventReporter.reportEvent(activeEvent);

                AppPreferences.Companion preferences = AppPreferences.Companion;
                // Stays 0 when no positive install time is stored, and day 0 maps to no retention
                // event.
                long days = 0L;
                // The install time is written only when it is missing or not positive, so the
                // first run fixes the baseline and later runs never move it.
                if (preferences.getLong("sp_app_install_settime", 0L) <= 0L) {
                    preferences.putLong("sp_app_install_settime", System.currentTimeMillis());
                }
                // Retention is reported at most once per calendar day
                if (!AppHelpers.isSameDay(preferences.getLong("sp_app_retenti_settime", 0L), System.currentTimeMillis())) {
                    // The day marker is saved before a name is chosen, so a day with no matching
                    // name, such as day 10, still uses up that day's check.
                    preferences.putLong("sp_app_retenti_settime", System.currentTimeMillis());
                    long installTime = preferences.getLong("sp_app_install_settime", 0L);
                    long now = System.currentTimeMillis();
                    if (installTime > 0L) {
                        Calendar installDay = AppHelpers.startOfDay(installTime);
                        // Whole days since install (86400000 ms per day)
                        days = (AppHelpers.startOfDay(now).getTimeInMillis() - installDay.getTimeInMillis()) / 86400000L;
                    }
                    String eventName = null;
                    if (days == 1L) {
                        eventName = "next_day_open";
                    } else if (2L <= days && days < 8L) {
                        eventName = "retention_" + days + "d";
                    } else if (days == 14L) {
                        eventName = "retention_14d";
                    } else if (days == 30L) {
                        eventName = "retention_30d";
                    }
                    if (eventName != null && eventName.length() != 0) {
                        String retentionId = UUID.randomUUID().toString();
                        long retentionTime = System.currentTimeMillis();
                        StatEventReporter.reportEvent(new JBStatisticEvent(retentionId, JBStatisticEvent.EVENT_TYPE_RETENTION, retentionTime, eventName, null));
                    }
                }
            }
            default -> {
                try {
                    // Any Throwable here, including an Error, is only logged, so the operator
                    // request below still runs.
                    MobPush.getRegistrationId(RegistrationIdReceiver.INSTANCE);
                } catch (Throwable e) {
                    AppLogger.error("Utils.runSafety", e);
                }

                OperatorDataHandler handler = new OperatorDataHandler();
                OperatorService service = RetrofitProvider.INSTANCE.createService(OperatorService.class);
                // LinkedHashMap keeps the parameters in insertion order, and a missing stored
                // version is sent as an empty string rather than left out.
                Map<String, String> params = new LinkedHashMap<>();
                AppPreferences.Companion preferences = AppPreferences.Companion;
                String cesuanVersion = preferences.getString("sp_operator_cesuan_data_key", null);
                params.put("ver_cesuan", cesuanVersion == null ? "" : cesuanVersion);
                // ver_index_top is read from the adver key and ver_index from the vip adver key.
                String indexTopVersion = preferences.getString("sp_operator_adver_data_key", null);
                params.put("ver_index_top", indexTopVersion == null ? "" : indexTopVersion);
                String indexVersion = preferences.getString("sp_operator_vip_adver_data_key", null);
                params.put("ver_index", indexVersion != null ? indexVersion : "");
                // The request runs on the io scheduler, and the handler receives its results on
                // the main-thread scheduler.
                service.fetchOperatorData(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadSchedulers.getMainThreadScheduler())
                        .subscribe(handler);
            }
        }
    }
}
