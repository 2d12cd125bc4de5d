/*
 * Uploads the picture, once it is ready, as the new avatar of the current account. A null or
 * missing file only shows a toast. Otherwise an AvatarUpdateCallback with deleteSource set to true
 * is built first, so the early failure exits below go through it and remove the file. The file is
 * sent as a multipart part named "avatar". The request runs on the IO scheduler, and its result is
 * observed on the main-thread scheduler.
 */
package app.usercenter.profile

import app.account.AccountApi
import app.account.AvatarUploadCallback
import app.prefs.AppPreferences
import app.scheduler.MainThreadSchedulers
import app.ui.AppHelpers
import com.zalnevan.uc.helper.JBUserCenterPLHelper
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.scheduler.IoScheduler

class UploadAvatarCallback(
    val activity: JBUserCenterProfileActivity
) : JBUserCenterPLHelper.OnPictureReadyListener {

    override fun onPictureReady(file: File?) {
        if (file == null || !file.exists()) {
            AppHelpers.showToast("更换头像失败")
            return
        }

        val viewmodel = activity.viewModel
        val uid = AppPreferences.prefs.getString("jb_user_center_current_account_id", null)
        val apiCallback = AvatarUpdateCallback(viewmodel, true, file)

        // This mainly covers a missing account id. Failing through apiCallback here still deletes
        // the file.
        if (uid.isNullOrEmpty() || !file.exists()) {
            apiCallback.onFailure(
                BaseHttpException(-1, "argument invalid"),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }

        val apiCall = AvatarUploadCallback(uid, apiCallback)
        // Errors thrown while building the body or subscribing are reported through apiCallback,
        // the same way as a bad argument.
        try {
            val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("avatar", file.name, requestBody)
            AccountApi.getService().uploadAvatar(uid, part)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainThreadSchedulers.getMainThreadScheduler())
                .subscribe(apiCall)
        } catch (ex: Throwable) {
            apiCallback.onFailure(
                BaseHttpException(-1, ex.message),
                HttpExceptionType.EX_INTERNAL_TYPE
            )
            return
        }
    }
}
