/*
 * LiveData observer shared by two screens, with its behaviour chosen by the mode given at
 * construction. Mode 0 handles a login result on the login activity, and every other mode handles
 * an SMS-code send result on the change-phone activity. The activity passed in must match the
 * mode, since each branch casts it to that screen's class.
 */
package app.login;

import androidx.lifecycle.Observer;

import app.ui.AppHelpers;
import com.zalnevan.uc.login.JBUserCenterLoginActivity;
import com.zalnevan.uc.phone.JBUserCenterChangePhoneActivity;
import com.dordenia.common.app.KiiBaseActivity;

import kotlin.Pair;

public final class ModeObserver implements Observer {

    public final KiiBaseActivity activity;
    public final int mode;

    public ModeObserver(KiiBaseActivity kiiBaseActivity, int i) {
        this.mode = i;
        this.activity = kiiBaseActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean z;
        boolean z2;
        switch (this.mode) {
            case 0:
                JBUserCenterLoginActivity jBUserCenterLoginActivity = (JBUserCenterLoginActivity) this.activity;
                // Mode 0 expects a Pair of a success flag and an optional message; a null or empty
                // message is replaced by a fixed default before the toast.
                Pair pair = (Pair) obj;
                boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
                String str = (String) pair.getSecond();
                // On failure only a toast is shown and the screen stays open.
                if (!booleanValue) {
                    if (str == null || str.length() == 0) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    if (z2) {
                        str = "登录失败，请稍后重试";
                    }
                    AppHelpers.showToast(str);
                    return;
                }
                if (str == null || str.length() == 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    str = "登录成功";
                }
                AppHelpers.showToast(str);
                // On success it sets fromLogout, reports the finished login through LoginLauncher
                // with true and null, then finishes the activity.
                jBUserCenterLoginActivity.fromLogout = true;
                LoginLauncher.INSTANCE.onLoginFinished(true, null);
                jBUserCenterLoginActivity.finish();
                return;
            default:
                JBUserCenterChangePhoneActivity jBUserCenterChangePhoneActivity = (JBUserCenterChangePhoneActivity) this.activity;
                String str2 = (String) obj;
                // Any non-empty string counts as a sent code: smsTimer is restarted by cancel then
                // start, and the SMS button is disabled. Null or empty only shows a failure toast.
                if (!(str2 == null || str2.length() == 0)) {
                    AppHelpers.showToast("验证码已发送，请查收");
                    jBUserCenterChangePhoneActivity.smsTimer.cancel();
                    jBUserCenterChangePhoneActivity.smsTimer.start();
                    jBUserCenterChangePhoneActivity.setSmsButtonEnabled(false);
                    return;
                }
                AppHelpers.showToast("验证码获取失败，请重试");
                return;
        }
    }
}
