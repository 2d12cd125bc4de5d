/*
 * Item click handler for a dislike dialog's list that closes the dialog and then notifies its
 * dismiss callback, if one is set.
 */
package app.ad.csj;

import android.view.View;
import android.widget.AdapterView;

import app.log2.AppLogger;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final DislikeDialog dialog;

    public MenuItemClickListener(DislikeDialog dislikeDialog) {
        this.dialog = dislikeDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DislikeDialog dislikeDialog = this.dialog;
        g0.a_2.t(dislikeDialog, "this$0");
        // A failure while dismissing is logged, not thrown, so the callback below still runs.
        try {
            dislikeDialog.dismiss();
        } catch (Throwable throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", throwable);
        }
        DislikeDialog.DismissCallback dismissCallback = dislikeDialog.dismissListener;
        if (dismissCallback != null) {
            DislikeDialog.FilterWordAdapter filterWordAdapter = dislikeDialog.adapter;
            if (filterWordAdapter != null) {
                filterWordAdapter.getItem(position);
            }
            // onDismiss takes no arguments, so the clicked position does not reach the callback.
            dismissCallback.onDismiss();
        }
    }
}
