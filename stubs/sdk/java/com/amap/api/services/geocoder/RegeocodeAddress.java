// Stand-in for the AMap search SDK's RegeocodeAddress, which can't be had: here a place of the app's city table.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province, city, district, adCode;

    RegeocodeAddress(String province, String city, String district, String adCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }

    /** Province, city and district, each once. */
    public String getFormatAddress() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            if (part != null && !part.isEmpty() && sb.indexOf(part) < 0) sb.append(part);
        }
        return sb.toString();
    }
}
