// Stand-in for the AMap map SDK's OfflineMapActivity (offline map downloads), which can't be had: an empty screen.
package com.amap.api.maps.offlinemap;

import android.app.Activity;

public class OfflineMapActivity extends Activity {
}
