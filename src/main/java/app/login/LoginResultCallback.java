/*
 * Handles the result of a launched activity and always ends by asking the login activity to
 * request an SMS code, passing two strings from the returned Intent or nulls.
 */
package app.login;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalnevan.uc.login.JBUserCenterLoginActivity;

public final class LoginResultCallback implements ActivityResultCallback<ActivityResult> {

    public final JBUserCenterLoginActivity activity;

    public LoginResultCallback(JBUserCenterLoginActivity jBUserCenterLoginActivity) {
        this.activity = jBUserCenterLoginActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult obj) {
        JBUserCenterLoginActivity jBUserCenterLoginActivity = this.activity;
        ActivityResult activityResult = obj;
        // -1 is Activity.RESULT_OK, and only then are the extras read; each one becomes null if
        // the Intent or that extra is missing.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            String str = null;
            String stringExtra2 = data == null ? null : data.getStringExtra("extra_random_str");
            Intent data2 = activityResult.getData();
            if (data2 != null) {
                str = data2.getStringExtra("extra_ticket_str");
            }
            jBUserCenterLoginActivity.requestSmsCode(stringExtra2, str);
            return;
        }
        // Any other result code, including a cancel, still calls requestSmsCode, with both
        // arguments null.
        jBUserCenterLoginActivity.requestSmsCode(null, null);
    }
}
