// Stand-in for the AMap location SDK's AMapLocationClient, whose servers can't be had. The fix comes from Android's
// LocationManager: the newest last known location of any provider, else the first update within the option's
// timeout. Its address is the nearest place of the app's city table. Results reach the listener on the main looper:
// error 12 without location permission, 13 when no fix comes.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            if (option.onceLocation) stopLocation();
            report(location);
        }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    private final Runnable timeout = () -> {
        stopLocation();
        deliver(AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location within the timeout"));
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The app has shown its privacy notice (AMap locates only after both privacy calls); nothing to keep here. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { }

    /** The user's answer to the privacy notice; nothing to keep here. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) { }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { if (option != null) this.option = option; }

    public void startLocation() {
        main.post(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                Location last = null;
                for (String provider : manager.getAllProviders()) {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
                }
                if (last != null && option.onceLocation) { report(last); return; }
                started = true;
                for (String provider : manager.getProviders(true)) manager.requestLocationUpdates(provider, 1000L, 0f, updates, Looper.getMainLooper());
                if (last != null) report(last);
                else main.postDelayed(timeout, option.httpTimeOut);
            } catch (SecurityException e) {
                deliver(AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
            }
        });
    }

    public void stopLocation() {
        main.removeCallbacks(timeout);
        if (!started) return;
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location location) {
        main.removeCallbacks(timeout);
        AMapLocation result = new AMapLocation(location);
        CityTable.Place place = CityTable.nearest(context, location.getLatitude(), location.getLongitude());
        if (place != null) result.setPlace(place);
        deliver(result);
    }

    private void deliver(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}
