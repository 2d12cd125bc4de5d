// Stand-in for the AMap search SDK's GeocodeResult (address to position), which can't be had; no search yields one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
