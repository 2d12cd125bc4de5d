// Stand-in for the older Baidu mobads content-feed package's NativeCPUManager, which Maven Central does not serve: the
// same feed as com.baidu.mobads.sdk.api.NativeCPUManager (a page of items made from channel id and page number),
// told through this package's listener; handleClick on an item reports onAdClick.
package com.baidu.mobads.nativecpu;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);
        void onAdError(String message, int code);
        void onNoAd(String message, int code);
        void onAdClick();
        void onAdStatusChanged(String status);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }

    private final CPUAdListener listener;
    private final com.baidu.mobads.sdk.api.NativeCPUManager feed;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
        feed = new com.baidu.mobads.sdk.api.NativeCPUManager(context, appId, new com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener() {
            @Override public void onAdLoaded(List<com.baidu.mobads.sdk.api.IBasicCPUData> items) {
                List<IBasicCPUData> own = new ArrayList<>();
                for (com.baidu.mobads.sdk.api.IBasicCPUData item : items) own.add(new Item(item));
                listener.onAdLoaded(own);
            }
            @Override public void onAdError(String message, int code) { listener.onAdError(message, code); }
            @Override public void onDisLikeAdClick(int reason, String message) { }
            @Override public void onExitLp() { }
            @Override public void onLpCustomEventCallBack(HashMap<String, Object> params, com.baidu.mobads.sdk.api.NativeCPUManager.DataPostBackListener l) { }
            @Override public void onVideoDownloadSuccess() { listener.onVideoDownloadSuccess(); }
            @Override public void onVideoDownloadFailed() { listener.onVideoDownloadFailed(); }
        });
    }

    public void setPageSize(int pageSize) { feed.setPageSize(pageSize); }
    /**
     * The font size, dark mode, request settings and timeout are all ignored in this stub, so none
     * of them changes the feed; the real manager applies them to its requests and landing pages.
     */
    public void setLpFontSize(CpuLpFontSize size) { }
    public void setLpDarkMode(boolean dark) { }
    public void setRequestParameter(CPUAdRequest request) { }
    public void setRequestTimeoutMillis(int millis) { }

    public void loadAd(int page, int channelId, boolean showAd) { feed.loadAd(page, channelId, showAd); }

    private final class Item implements IBasicCPUData {
        private final com.baidu.mobads.sdk.api.IBasicCPUData item;

        Item(com.baidu.mobads.sdk.api.IBasicCPUData item) { this.item = item; }

        @Override public String getType() { return item.getType(); }
        @Override public String getTitle() { return item.getTitle(); }
        @Override public String getAuthor() { return item.getAuthor(); }
        @Override public String getBrandName() { return item.getBrandName(); }
        @Override public String getThumbUrl() { return item.getThumbUrl(); }
        @Override public List<String> getImageUrls() { return item.getImageUrls(); }
        @Override public List<String> getSmallImageUrls() { return item.getSmallImageUrls(); }
        @Override public int getPlayCounts() { return item.getPlayCounts(); }
        @Override public boolean isNeedDownloadApp() { return item.isNeedDownloadApp(); }
        @Override public boolean isDownloadApp() { return item.isNeedDownloadApp(); }
        @Override public void onImpression(View view) { item.onImpression(view); }
        /**
         * A click here only reports onAdClick and opens no landing page, unlike the real item,
         * which opens its content page.
         */
        @Override public void handleClick(View view) { listener.onAdClick(); }
    }
}
