// Stand-in for the Baidu mobads SDK's XAdNativeResponse, which Maven Central does not serve: the one plain ad a load
// answers with, titled with the slot id, without images (the app then shows its placeholder) and without download.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private final String title;
    private AdInteractionListener listener;

    XAdNativeResponse(String title) {
        this.title = title;
    }

    @Override public String getTitle() { return title; }
    @Override public String getBrandName() { return ""; }
    @Override public String getImageUrl() { return null; }
    @Override public List<String> getMultiPicUrls() { return new ArrayList<>(); }
    @Override public boolean isNeedDownloadApp() { return false; }

    /** The plain style: title with a picture beside it. */
    public int getStyleType() { return 28; }

    @Override
    public void handleClick(View view, boolean fromUser) {
        if (listener != null) listener.onAdClick();
    }

    /** Each click view reports a click; the container reports its exposure once it is on screen. */
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.listener = listener;
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(c -> handleClick(c, true));
        if (listener == null || container == null) return;
        if (container.isAttachedToWindow()) Plain.MAIN.post(listener::onADExposed);
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); listener.onADExposed(); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }
}
