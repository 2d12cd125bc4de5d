/*
 * Copies the support contact text to the clipboard when the copy button is tapped, then confirms
 * with a toast.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.ui.AppHelpers;

import app.feedback.FeedbackConfig;

/**
 * Click handler of the feedback edit view's copy button (type 1): copies the support contact
 * (FeedbackConfig.tipText) to the clipboard.
 */
public final class CloseClickListener implements View.OnClickListener {
    /**
     * onClick casts target to a Context to reach the clipboard service; type is stored but never
     * read.
     */
    public final Object target;
    public final int type;

    public CloseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        String tip = FeedbackConfig.INSTANCE.getTipText();
        // A null or empty contact copies nothing and shows no toast.
        if (tip == null || tip.isEmpty()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) ((Context) target).getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("contact", tip));
        AppHelpers.showToast("已复制到剪切板~");
    }
}
