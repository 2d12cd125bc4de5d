/*
 * Observer that turns LiveData results from three user-center screens into UI actions, with the
 * type chosen at construction picking both the branch and the activity class the host is cast to.
 * A bind-phone SMS result shows a toast and restarts the resend countdown. A phone change result
 * closes the screen when it is true. A revoke SMS result either marks the open revoke dialog as
 * having requested an SMS or, after a verification wait, opens a new revoke confirmation dialog.
 * The observer writes the revoke activity's waitingVerify and dialog fields, which the activity
 * shares.
 */
package app.usercenter.observer;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.ui.AppHelpers;
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity;
import com.zalnevan.uc.phone.JBUserCenterChangePhoneActivity;
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity;
import com.zalnevan.uc.revoke.JBUserCenterRevokeDialog;
import com.dordenia.common.app.KiiBaseActivity;
import com.dordenia.common.app.KiiBaseDialog;
import com.dordenia.common.profile.objects.AccountProfile;
import com.dordenia.common.utils.ChartUtils;

import app.usercenter.revoke.RevokeDialogListener;

public final class UserCenterEventObserver implements Observer {
    /**
     * The type must match the host's class, because each branch casts the activity without
     * checking; a mismatch throws ClassCastException.
     */
    public final int type;
    public final KiiBaseActivity activity;

    public UserCenterEventObserver(KiiBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // type 0: bind phone SMS result, 1: change phone result, otherwise revoke SMS result
    @Override
    public final void onChanged(Object obj) {
        // Stays true unless the SMS result is empty; the revoke branch later reuses it as whether
        // a dialog is already active.
        boolean flag = true;
        int missing = 0;
        switch (this.type) {
            case 0: {
                JBUserCenterBindPhoneActivity bindPhoneActivity = (JBUserCenterBindPhoneActivity) this.activity;
                String smsResult = (String) obj;
                // A null or empty string counts as a failed SMS request, and any other text counts
                // as sent.
                if (smsResult == null || smsResult.length() == 0) {
                    flag = false;
                }
                if (flag) {
                    AppHelpers.showToast("验证码已发送，请查收");
                    // Cancelling before starting makes a repeated send restart the countdown from
                    // its full length instead of leaving it running.
                    bindPhoneActivity.countDownTimer.cancel();
                    bindPhoneActivity.countDownTimer.start();
                    // The SMS button stays disabled until the countdown re-enables it elsewhere.
                    bindPhoneActivity.setSmsButtonEnabled(false);
                    return;
                }
                AppHelpers.showToast("验证码获取失败，请重试");
                return;
            }
            case 1: {
                JBUserCenterChangePhoneActivity changePhoneActivity = (JBUserCenterChangePhoneActivity) this.activity;
                Boolean changed = (Boolean) obj;
                // Only a true value closes the change-phone screen, and a false value leaves it
                // open with no message.
                if (changed.booleanValue()) {
                    changePhoneActivity.finish();
                    return;
                }
                return;
            }
            default: {
                JBUserCenterRevokeActivity revokeActivity = (JBUserCenterRevokeActivity) this.activity;
                String smsResult = (String) obj;
                // In this branch the same emptiness test sets missing to 1 instead of clearing the
                // flag.
                if (smsResult == null || smsResult.length() == 0) {
                    missing = 1;
                }
                if (missing == 0) {
                    // When no verification wait is pending, the SMS was requested from an already
                    // shown dialog, so that dialog (if any) is only told an SMS was sent.
                    if (!revokeActivity.waitingVerify) {
                        AppHelpers.showToast("验证码已发送，请查收");
                        JBUserCenterRevokeDialog currentDialog = revokeActivity.dialog;
                        if (currentDialog != null) {
                            currentDialog.setCurrentRequestedSms(true);
                            return;
                        }
                        return;
                    }
                    // The wait is cleared first, so a later SMS result goes down the plain
                    // toast-and-mark path.
                    revokeActivity.waitingVerify = false;
                    KiiBaseDialog shownDialog = revokeActivity.dialog;
                    // A new dialog is built only if there is none or it is not active; an active
                    // dialog is left untouched.
                    if (shownDialog == null || !shownDialog.isDialogActive()) {
                        flag = false;
                    }
                    if (!flag) {
                        AccountProfile profile = ChartUtils.getCurrentAccountProfile();
                        // The phone shown in the dialog is null when no account profile is
                        // available.
                        String phoneNumber = profile != null ? profile.getUserPhone() : null;
                        JBUserCenterRevokeDialog revokeDialog = new JBUserCenterRevokeDialog();
                        revokeDialog.setCurrentPhoneNumber(phoneNumber);
                        revokeDialog.setCurrentRequestedSms(true);
                        revokeDialog.setRevokeListener(new RevokeDialogListener(revokeActivity));
                        // The new dialog is stored on the activity so that later SMS results reach
                        // it through the non-waiting path.
                        revokeActivity.dialog = revokeDialog;
                        FragmentManager supportFragmentManager = revokeActivity.getSupportFragmentManager();
                        revokeDialog.show(supportFragmentManager, "confirm_revoke");
                        return;
                    }
                    return;
                }
                AppHelpers.showToast("验证码获取失败，请重试");
                return;
            }
        }
    }
}
