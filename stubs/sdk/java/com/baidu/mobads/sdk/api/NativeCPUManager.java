// Stand-in for the Baidu mobads SDK's NativeCPUManager (the content feed the news tab shows), which Maven Central does
// not serve. loadAd answers on the main looper with a page of pageSize news items made from the request (channel id,
// page number); handleClick on an item opens its landing page (a view intent on the item's page, which the stub server's
// file host serves) and reports leaving it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    public interface DataPostBackListener {
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);
        void onAdError(String message, int code);
        void onDisLikeAdClick(int reason, String message);
        void onExitLp();
        void onLpCustomEventCallBack(HashMap<String, Object> params, DataPostBackListener listener);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }

    private final String appId;
    private final CPUAdListener listener;
    private int pageSize = 10;
    CPUAdRequest request = new CPUAdRequest();

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public void setPageSize(int pageSize) { this.pageSize = pageSize; }

    public void setRequestParameter(CPUAdRequest request) { this.request = request; }

    public void setRequestTimeoutMillis(int millis) { }

    public void loadAd(int page, int channelId, boolean showAd) {
        Plain.MAIN.post(() -> {
            if (listener == null) return;
            if (Plain.empty(appId) || page < 1) { listener.onAdError(Plain.empty(appId) ? "app id is empty" : "bad page " + page, Plain.ERROR_NO_CODE_ID); return; }
            List<IBasicCPUData> items = new ArrayList<>();
            for (int i = 1; i <= pageSize; i++) items.add(new Item(channelId, page, i));
            listener.onAdLoaded(items);
        });
    }

    void clicked(View view, String url) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (listener != null) Plain.MAIN.post(listener::onExitLp);
    }

    /** One news item of the page: its title names the channel, page and place; no pictures, no download. */
    private final class Item implements IBasicCPUData {
        private final int channelId, page, index;

        Item(int channelId, int page, int index) {
            this.channelId = channelId;
            this.page = page;
            this.index = index;
        }

        @Override public String getType() { return "news"; }
        @Override public String getTitle() { return "频道 " + channelId + " · 第 " + page + " 页 · 第 " + index + " 条"; }
        @Override public String getAuthor() { return "频道 " + channelId; }
        @Override public String getBrandName() { return ""; }
        @Override public String getThumbUrl() { return null; }
        @Override public List<String> getImageUrls() { return new ArrayList<>(); }
        @Override public List<String> getSmallImageUrls() { return new ArrayList<>(); }
        @Override public int getPlayCounts() { return 0; }
        @Override public boolean isNeedDownloadApp() { return false; }
        @Override public void onImpression(View view) { }
        @Override public void handleClick(View view) { clicked(view, "http://cdn.weather.example/files/news/" + channelId + "/" + page + "/" + index + ".html"); }
    }
}
