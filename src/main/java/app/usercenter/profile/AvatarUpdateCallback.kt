/*
 * Receives the result of an avatar upload and cleans up the uploaded file. With deleteSource set,
 * both outcomes try to delete tempFile, and runCatching swallows any error from the delete. A null
 * tempFile, or a path that is not a regular file, is left alone. After that, success reloads the
 * profile into the view model and failure shows a toast.
 */
package app.usercenter.profile

import app.ui.AppHelpers
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.profile.JBUserCenterProfileViewModel
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ChartUtils
import java.io.File
import com.dordenia.common.http.ApiCallback

class AvatarUpdateCallback(
    val viewModel: JBUserCenterProfileViewModel,
    val deleteSource: Boolean,
    val tempFile: File?
) : ApiCallback<JBUserAvatarResult> {

    override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
        // the uploaded file is only a temporary copy, drop it either way
        if (deleteSource) {
            tempFile?.let { file ->
                kotlin.runCatching { file.exists() && file.isFile && file.delete() }
            }
        }
        // Uses the message derived from the exception and its type when there is one, otherwise
        // the fixed fallback text.
        val errorMessage = ChartUtils.getErrorMessage(e, type)
        if (errorMessage != null) {
            AppHelpers.showToast(errorMessage)
        } else {
            AppHelpers.showToast("修改失败")
        }
    }

    override fun onSuccess(result: JBUserAvatarResult) {
        // postValue lets the refreshed profile reach the LiveData from any thread.
        viewModel.profile.postValue(ChartUtils.getCurrentAccountProfile())

        if (deleteSource) {
            tempFile?.let { file ->
                kotlin.runCatching { file.exists() && file.isFile && file.delete() }
            }
        }
        AppHelpers.showToast("修改成功")
    }
}
