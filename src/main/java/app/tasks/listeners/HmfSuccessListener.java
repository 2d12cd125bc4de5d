/*
 * Gives an HMF task a success listener that takes no action.
 */
package app.tasks.listeners;

import com.huawei.hmf.tasks.OnSuccessListener;

public final class HmfSuccessListener implements OnSuccessListener {

    // Results are ignored.
    @Override
    public void onSuccess(Object o) {
    }
}
