/*
 * A touch listener that stops a parent view from taking over a gesture while it is on a child. It
 * is shared through one static instance and keeps no state. Returning false leaves the event to
 * the child's own touch handling.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.zalnevan.feedback.widget.FeedbackEditView;

public final class ParentTouchListener implements View.OnTouchListener {
    public static final ParentTouchListener instance = new ParentTouchListener();

    @Override
    public final boolean onTouch(View it, MotionEvent motionEvent) {
        int defaultValue = FeedbackEditView.DEFAULT_VALUE;
        Integer action = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        // Keep the parent from intercepting while the finger is down or moving
        if ((action != null && action.intValue() == 0) || (action != null && action.intValue() == 2)) {
            if (it != null) {
                ViewParent parent = it.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        } else if ((action != null && action.intValue() == 3) || (action != null && action.intValue() == 1)) {
            if (it != null) {
                ViewParent parent2 = it.getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }
}
