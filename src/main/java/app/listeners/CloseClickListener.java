/*
 * Starts the FeedbackMineActivity screen from a FeedbackMainActivity when the view is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zalnevan.feedback.activity.FeedbackMainActivity;
import com.zalnevan.feedback.activity.FeedbackMineActivity;

/**
 * Click handler of the feedback board's "我的留言" button (type 0): opens my feedback.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public CloseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Target must be a FeedbackMainActivity, or this cast throws ClassCastException; the type
        // field plays no part in the click.
        FeedbackMainActivity activity = (FeedbackMainActivity) target;
        activity.startActivity(new Intent(activity, FeedbackMineActivity.class));
    }
}
