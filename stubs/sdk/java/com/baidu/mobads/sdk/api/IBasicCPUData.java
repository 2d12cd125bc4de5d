// Stand-in for the Baidu mobads SDK's IBasicCPUData (one content-feed item), which Maven Central does not serve.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();
    String getTitle();
    String getAuthor();
    String getBrandName();
    String getThumbUrl();
    List<String> getImageUrls();
    List<String> getSmallImageUrls();
    int getPlayCounts();
    boolean isNeedDownloadApp();
    void onImpression(View view);
    void handleClick(View view);
}
