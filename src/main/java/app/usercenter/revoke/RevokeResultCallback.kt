/*
 * Turns the revoke request's outcome into a boolean on the view model's flagData: true on success,
 * and false on any failure, with the error details dropped.
 */
package app.usercenter.revoke

import com.dordenia.common.http.ApiCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.revoke.JBUserCenterRevokeViewModel
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class RevokeResultCallback(
    private val viewModel: JBUserCenterRevokeViewModel
) : ApiCallback<JBUserCommonResult> {

    override fun onSuccess(result: JBUserCommonResult) {
        viewModel.flagData.postValue(true)
    }

    override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
        viewModel.flagData.postValue(false)
    }

}
