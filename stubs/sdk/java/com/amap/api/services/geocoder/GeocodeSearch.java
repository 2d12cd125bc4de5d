// Stand-in for the AMap search SDK's GeocodeSearch, whose servers can't be had. Reverse geocoding answers, on the main
// looper, with the nearest place of the app's city table (code 1000), or a null result when there is none (code 1901).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CityTable;
import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            CityTable.Place place = query == null || query.getPoint() == null ? null
                    : CityTable.nearest(context, query.getPoint().getLatitude(), query.getPoint().getLongitude());
            if (place == null) listener.onRegeocodeSearched(null, 1901);
            else listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(place.province, place.city, place.name, place.id)),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
