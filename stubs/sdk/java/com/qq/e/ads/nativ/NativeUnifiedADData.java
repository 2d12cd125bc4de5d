// Stand-in for the GDT (Tencent ads) SDK's NativeUnifiedADData, which Maven Central does not serve: a plain ad titled
// with its position id, without pictures (the app then shows its placeholder). Binding it to a container makes the
// click views report clicks and the container report its exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;
    private boolean destroyed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() { return posId; }
    public String getDesc() { return posId; }
    public String getImgUrl() { return null; }
    public List<String> getImgList() { return new ArrayList<>(); }

    /** Plain picture-and-text pattern. */
    public int getAdPatternType() { return 1; }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> { if (listener != null && !destroyed) listener.onADClicked(); });
        container.post(() -> { if (listener != null && !destroyed) listener.onADExposed(); });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) { this.listener = listener; }

    public void destroy() { destroyed = true; }
}
