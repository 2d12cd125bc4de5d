/*
 * Sends a confirmed nickname to the server for the current account. The account id is read from
 * preferences. A missing id or an empty name is reported straight to the same-package
 * NicknameUpdateCallback as an internal error, and no request is made. Otherwise the request runs
 * on the IO scheduler, and its result is observed on the main-thread scheduler. It then passes
 * through app.account's class, imported here as NicknameUploadCallback, which is given the local
 * callback.
 */
package app.usercenter.profile

import com.zalnevan.uc.profile.JBUserCenterModifyNameDialog
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import app.account.AccountApi
import app.account.NicknameUpdateCallback as NicknameUploadCallback
import app.prefs.AppPreferences
import app.scheduler.MainThreadSchedulers
import app.scheduler.IoScheduler
import java.util.LinkedHashMap

class NicknameDialogCallback(
    val activity: JBUserCenterProfileActivity
) : JBUserCenterModifyNameDialog.ModifyNameListener {

    override fun onNameConfirmed(name: String) {
        val viewmodel = activity.viewModel
        val uid = AppPreferences.prefs.getString("jb_user_center_current_account_id", null)
        val apiCallback = NicknameUpdateCallback(viewmodel)
        if (uid.isNullOrEmpty() || name.isEmpty()) {
            apiCallback.onFailure(
                BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val apiCall = NicknameUploadCallback(uid, name, apiCallback)
        val paramsMap = LinkedHashMap<String, String>()
        // The new name goes in the request parameters under the key "nickname".
        paramsMap["nickname"] = name
        AccountApi.getService().updateNickname(uid, paramsMap)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(apiCall)
    }
}
