package view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The pay screen's view: a loading dialog while the order is on its way, dismissed when the screen is destroyed.
 */
public final class PayViewController {
    private final ProgressDialog dialog;

    public PayViewController(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("正在支付");
    }

    public void showLoading() {
        dialog.show();
    }

    public void dismissLoading() {
        dialog.dismiss();
    }
}
