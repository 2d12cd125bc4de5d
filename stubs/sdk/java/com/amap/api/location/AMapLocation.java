// Stand-in for the AMap location SDK's AMapLocation (a fix with its address), which can't be had: the position comes
// from Android's LocationManager and the address from the app's city table (CityTable).
package com.amap.api.location;

import android.location.Location;

/**
 * aoiName, poiName, street and streetNum are never set here, so their getters give null, unlike
 * AMap, which fills them with the fix's address.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String province, city, district, adCode, aoiName, poiName, street, streetNum;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }

    void setPlace(CityTable.Place place) {
        province = place.province;
        city = place.city;
        district = place.name;
        adCode = place.id;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }
    public String getAoiName() { return aoiName; }
    public String getPoiName() { return poiName; }
    public String getStreet() { return street; }
    public String getStreetNum() { return streetNum; }

    @Override
    public String toString() {
        return "AMapLocation(" + errorCode + " " + errorInfo + ", " + getLatitude() + "," + getLongitude()
                + ", " + province + " " + city + " " + district + " " + adCode + ")";
    }
}
