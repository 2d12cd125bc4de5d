// Stand-in for the AMap search SDK's PoiSearch, whose servers can't be had. The places are those of the app's city
// table, each handed as its seat of government: with a bound, those within its radius (nearest first, filtered by the
// keyword if any); without one, those whose names contain the keyword within the query's city. One page of pageSize
// answers on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CityTable;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword, type, city;
        private int pageSize = 20, pageNum;
        private String extensions;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public String getQueryString() { return keyword; }
        public String getCity() { return city; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public String getExtensions() { return extensions; }
        public void setExtensions(String extensions) { this.extensions = extensions; }
        public void requireSubPois(boolean require) { }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return radius; }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public SearchBound getBound() { return bound; }
    public void setBound(SearchBound bound) { this.bound = bound; }
    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            String keyword = query.keyword == null ? "" : query.keyword;
            List<CityTable.Place> places;
            if (bound != null && bound.center != null) {
                places = CityTable.around(context, bound.center.getLatitude(), bound.center.getLongitude(), bound.radius, Integer.MAX_VALUE);
                if (!keyword.isEmpty()) places.removeIf(p -> !(contains(p.name, keyword) || contains(p.city, keyword) || contains(p.province, keyword)));
            } else if (!keyword.isEmpty()) {
                places = CityTable.search(context, keyword, query.city);
            } else {
                places = new ArrayList<>();
            }
            ArrayList<PoiItem> page = new ArrayList<>();
            int from = Math.max(0, query.pageNum - 1) * query.pageSize; // pages count from 1; 0 is the first too
            for (int i = from; i < places.size() && page.size() < query.pageSize; i++) {
                CityTable.Place p = places.get(i);
                // The point of interest of a place is its seat of government, at the table's position, in the district that
                // is the place; its address is the district's own name (the app puts province and city before it).
                String seat = p.name + (p.name.equals(p.city) ? "市" : "") + "人民政府";
                page.add(new PoiItem(p.id, new LatLonPoint(p.latitude, p.longitude), seat, p.name, p.province, p.city, p.name));
            }
            listener.onPoiSearched(new PoiResult(query, page), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
