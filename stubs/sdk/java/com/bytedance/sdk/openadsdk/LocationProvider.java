// Stand-in for the CSJ/Pangle ad SDK's LocationProvider, which Maven Central does not serve.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();
    double getLongitude();
}
