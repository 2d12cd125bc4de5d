/*
 * Handles the revoke dialog's two actions. Asking for an SMS code opens the verify screen through
 * the activity's launcher. Confirming checks the stored account id, the view model's SMS code id
 * and the typed code, then calls the revoke API. Either way, the outcome reaches the view model
 * through RevokeResultCallback.
 */
package app.usercenter.revoke

import android.content.Intent
import app.account.AccountApi
import app.account.SessionClearCallback
import app.scheduler.MainThreadSchedulers
import app.prefs.AppPreferences
import app.scheduler.IoScheduler
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeDialog
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class RevokeDialogListener(
    private val activity: JBUserCenterRevokeActivity
) : JBUserCenterRevokeDialog.RevokeListener {

    override fun onSmsCodeRequested() {
        val intent = Intent(activity, JBVerifyActivity::class.java)
        activity.verifyLauncher.launch(intent)
    }

    override fun onRevokeConfirmed(inputSmsCode: String) {
        val accountId = AppPreferences.getString("jb_user_center_current_account_id", null)
        // This is the id that SmsCodeCallback posts into messageData; it is null until a code
        // request succeeds, and null again after one fails.
        val smsCodeId = activity.viewModel.messageData.value
        val callback = RevokeResultCallback(activity.viewModel)
        // If any input is empty, failure is reported locally with code -1 and the internal type,
        // so no request is sent and the view model still receives false.
        if (accountId.isNullOrEmpty() || smsCodeId.isNullOrEmpty() || inputSmsCode.isEmpty()) {
            val exception = BaseHttpException(-1, "argument invalid")
            callback.onFailure(exception, HttpExceptionType.EX_INTERNAL_TYPE)
        } else {
            val safeCallback = SessionClearCallback(callback)
            val params = LinkedHashMap<String, String>()
            params["sms_code_id"] = smsCodeId
            params["sms_code"] = inputSmsCode
            // The request runs on the IO scheduler and its result is delivered on the main thread.
            AccountApi.getService().revokeProjectAuth(accountId, params)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainThreadSchedulers.mainThreadScheduler())
                .subscribe(safeCallback)
        }
    }

}
