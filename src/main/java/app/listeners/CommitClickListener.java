package app.listeners;

import android.view.View;

import com.zalnevan.feedback.activity.FeedbackMainActivity;

/**
 * Click handler of the feedback board's title back button (type 0): closes the board.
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
        ((FeedbackMainActivity) target).finish();
    }
}
