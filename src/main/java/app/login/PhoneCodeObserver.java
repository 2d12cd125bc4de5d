/*
 * Observes the result of requesting a login SMS code, where any non-empty string means the code
 * was sent and null or empty means it failed.
 */
package app.login;

import androidx.lifecycle.Observer;

import app.ui.AppHelpers;
import com.zalnevan.uc.login.JBUserCenterLoginActivity;

public final class PhoneCodeObserver implements Observer {

    public final JBUserCenterLoginActivity activity;

    public PhoneCodeObserver(JBUserCenterLoginActivity jBUserCenterLoginActivity) {
        this.activity = jBUserCenterLoginActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean z;
        JBUserCenterLoginActivity jBUserCenterLoginActivity = this.activity;
        String str = (String) obj;
        if (str == null || str.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            AppHelpers.showToast("验证码已发送，请查收");
            // Cancelling first makes countdownTimer restart from its full length, even if an
            // earlier countdown is still running.
            jBUserCenterLoginActivity.countdownTimer.cancel();
            jBUserCenterLoginActivity.countdownTimer.start();
            jBUserCenterLoginActivity.setSmsButtonEnabled(false);
            return;
        }
        AppHelpers.showToast("验证码获取失败，请重试");
    }
}
