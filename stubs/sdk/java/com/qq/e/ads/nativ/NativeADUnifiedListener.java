// Stand-in for the GDT (Tencent ads) SDK's NativeADUnifiedListener, which Maven Central does not serve.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);
    void onNoAD(AdError error);
}
