package app.listeners;

import android.view.View;

import android.app.Activity;

/**
 * Click handler that closes its activity: the feedback board's title back button (type 0), the widget configure cancel (type 7).
 */
public final class CommitClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CommitClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        ((Activity) target).finish();
    }
}
