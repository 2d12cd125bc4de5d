/*
 * Stores the SMS code id from a code request in the view model's messageData, or null on failure.
 * RevokeDialogListener reads that value and will not send a revoke while it is empty.
 */
package app.usercenter.revoke

import com.dordenia.common.http.ApiCallback
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.zalnevan.uc.revoke.JBUserCenterRevokeViewModel
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class SmsCodeCallback(
    private val viewModel: JBUserCenterRevokeViewModel
) : ApiCallback<JBUserSmsCodeResult> {

    override fun onSuccess(result: JBUserSmsCodeResult) {
        viewModel.messageData.postValue(result.smsCodeId)
    }

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
        viewModel.messageData.postValue(null)
    }

}
