package listeners;

import android.view.View;

import com.zalnevan.feedback.widget.FeedbackLoadView;

import app.callbacks.LoadMoreCallback;

/**
 * Click handler of the feedback lists' footer (type 1): asks the screen for the next page.
 */
public final class LoadMoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public LoadMoreClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        LoadMoreCallback callback = ((FeedbackLoadView) target).getLoadMoreAction();
        if (callback != null) {
            callback.onLoadMore();
        }
    }
}
