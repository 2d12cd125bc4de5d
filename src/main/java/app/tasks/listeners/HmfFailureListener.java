/*
 * Gives an HMF task a failure listener that takes no action.
 */
package app.tasks.listeners;

import com.huawei.hmf.tasks.OnFailureListener;

public final class HmfFailureListener implements OnFailureListener {

    // Failures are ignored.
    @Override
    public void onFailure(Exception exception) {
    }
}
