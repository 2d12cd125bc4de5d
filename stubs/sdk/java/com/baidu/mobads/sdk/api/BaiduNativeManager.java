// Stand-in for the Baidu mobads SDK's BaiduNativeManager (feed ad loader), which Maven Central does not serve. A load
// answers on the main looper with one plain ad made from the slot id, or a failure for an empty slot id.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);
        void onNativeFail(int errorCode, String message);
        void onNoAd(int errorCode, String message);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    private final String codeId;

    public BaiduNativeManager(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        Plain.MAIN.post(() -> {
            if (Plain.empty(codeId)) listener.onNativeFail(Plain.ERROR_NO_CODE_ID, "code id is empty");
            else listener.onNativeLoad(new ArrayList<>(Collections.singletonList(new XAdNativeResponse(codeId))));
        });
    }
}
