// Stand-in for the AMap search SDK's PoiItem, which can't be had: here the seat of government of a place of the app's city table.
package com.amap.api.services.core;

public class PoiItem {
    private final String adCode, title, snippet, provinceName, cityName, adName;
    private final LatLonPoint point;

    public PoiItem(String adCode, LatLonPoint point, String title, String snippet, String provinceName, String cityName, String adName) {
        this.adCode = adCode;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getAdCode() { return adCode; }
    public LatLonPoint getLatLonPoint() { return point; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }
}
