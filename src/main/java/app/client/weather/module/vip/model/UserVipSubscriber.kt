/*
 * Adapts a VIP info download to UserVipModel.Callback: a result goes to onSuccess, and an HTTP
 * error with its type goes to onFailure; nothing is stored here.
 */
package app.client.weather.module.vip.model

import app.download2.DownloadObserver
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.zalnevan.weather.module.vip.bean.UserVipResult

class UserVipSubscriber(private val callback: UserVipModel.Callback) : DownloadObserver<UserVipResult>() {
    override fun onSuccess(t: UserVipResult) {
        callback.onSuccess(t)
    }

    override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
        callback.onFailure(baseHttpException, type)
    }
}
