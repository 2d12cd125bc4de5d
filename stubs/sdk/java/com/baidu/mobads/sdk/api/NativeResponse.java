// Stand-in for the Baidu mobads SDK's NativeResponse (a self-rendered ad), which Maven Central does not serve.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();
        void onADExposureFailed(int reason);
        void onADStatusChanged();
        void onAdClick();
        void onAdUnionClick();
    }

    String getTitle();
    String getBrandName();
    String getImageUrl();
    List<String> getMultiPicUrls();
    boolean isNeedDownloadApp();
    void handleClick(View view, boolean fromUser);
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);
}
