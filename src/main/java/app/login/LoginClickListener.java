/*
 * Click handler for SMS-code login: on click it passes the two strings captured at construction,
 * plus the activity's savedState, to the activity's view model.
 */
package app.login;

import android.view.View;

import com.zalnevan.uc.login.JBUserCenterLoginActivity;

public final class LoginClickListener implements View.OnClickListener {

    public final JBUserCenterLoginActivity activity;

    public final String code;

    public final String phone;

    /**
     * The first string argument is stored as phone and the second as code, and onClick passes them
     * in that order.
     */
    public LoginClickListener(JBUserCenterLoginActivity activity, String str, String str2) {
        this.activity = activity;
        this.phone = str;
        this.code = str2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JBUserCenterLoginActivity jBUserCenterLoginActivity = this.activity;
        String str = this.phone;
        String str2 = this.code;
        jBUserCenterLoginActivity.getViewModel().loginWithSmsCode(str, str2, jBUserCenterLoginActivity.savedState);
    }
}
