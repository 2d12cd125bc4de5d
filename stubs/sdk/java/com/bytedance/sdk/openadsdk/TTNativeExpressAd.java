// Stand-in for the CSJ/Pangle ad SDK's TTNativeExpressAd (template ad), which Maven Central does not serve. It renders
// a plain block made from its request and reports show, click, dislike and dismiss through the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renders a plain block instead of a served template. setVideoAdListener keeps nothing, and image
 * mode and interaction type are fixed. The dislike info starts with a single reason. render
 * reports on the main looper only when an interaction listener is set, and fails with 107 after
 * destroy. Until render the view is null, so showInteractionExpressAd shows nothing. The close
 * mark opens the app's dislike dialog, or else dismisses the interstitial.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();
        void onVideoError(int errorCode, int extraCode);
        void onVideoAdStartPlay();
        void onVideoAdPaused();
        void onVideoAdContinuePlay();
        void onProgressUpdate(long current, long duration);
        void onVideoAdComplete();
        void onClickRetry();
    }

    private final Context context;
    private final AdSlot slot;
    private final DislikeInfo dislikeInfo;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private FrameLayout view;
    private Dialog shownDialog;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        this.dislikeInfo = new DislikeInfo(new ArrayList<>(Collections.singletonList(new FilterWord("1", "不感兴趣"))), null);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }

    public void setVideoAdListener(ExpressVideoAdListener listener) { }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) { this.dislikeDialog = dialog; }

    public DislikeInfo getDislikeInfo() { return dislikeInfo; }

    public List<FilterWord> getFilterWords() { return dislikeInfo.getFilterWords(); }

    public int getImageMode() { return TTAdConstant.IMAGE_MODE_LARGE_IMG; }

    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_BROWSER; }

    public View getExpressAdView() { return view; }

    /** Builds the block and reports onRenderSuccess (or onRenderFail once destroyed) on the main looper. */
    public void render() {
        PlainAd.MAIN.post(() -> {
            if (listener == null) return;
            if (destroyed) { listener.onRenderFail(null, "ad destroyed", 107); return; }
            view = PlainAd.view(context, slot.codeId, slot.expressWidth, slot.expressHeight, v -> close());
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, getInteractionType()); });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShow(v, getInteractionType()); }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    /** Shows the rendered block as an interstitial; closing it reports onAdDismiss. */
    public void showInteractionExpressAd(Activity activity) {
        if (view == null || activity == null || activity.isFinishing()) return;
        if (view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view);
        shownDialog = new Dialog(activity);
        shownDialog.setContentView(view);
        shownDialog.setOnDismissListener(d -> {
            shownDialog = null;
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        shownDialog.show();
    }

    /** The close mark: the app's dislike dialog where one is set, else the interstitial closes. */
    private void close() {
        if (dislikeDialog != null) dislikeDialog.show();
        else if (shownDialog != null) shownDialog.dismiss();
    }

    public void destroy() {
        destroyed = true;
        if (shownDialog != null) shownDialog.dismiss();
        view = null;
    }
}
