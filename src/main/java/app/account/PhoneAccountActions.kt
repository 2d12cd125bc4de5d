/*
 * Sends the phone-binding and SMS-code requests, checking the arguments before any network call.
 * Each method builds a one-off observer, fills a form map and subscribes on the IO scheduler,
 * delivering results on the main-thread scheduler. Binding depends on an SMS code from
 * sendSmsCode: its id and the digits the user entered go in as receiveCode and receiveNumber. On a
 * confirmed bind, the cached profile and the bind listeners are updated.
 */
package app.account

import com.dordenia.common.http.ApiCallback
import app.download2.DownloadObserver
import app.account.event.AccountEvents
import account.AccountProfileCache
import app.scheduler.MainThreadSchedulers
import app.scheduler.IoScheduler
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

import java.util.LinkedHashMap

object PhoneAccountActions {
    @JvmStatic
    fun bindPhone(
        accountId: String?,
        phone: String?,
        receiveCode: String?,
        receiveNumber: String,
        callback: ApiCallback<JBUserCommonResult>?
    ) {
        // Null and empty strings are both rejected. The callback then fails with code -1 and no
        // request is made. Passing this check also smart-casts the nullable arguments to non-null
        // for the code below.
        if (accountId.isNullOrEmpty() || phone.isNullOrEmpty() || receiveCode.isNullOrEmpty() || receiveNumber.isEmpty()) {
            callback?.onFailure(BaseHttpException(-1, "argument invalid"), HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        val observer = object : DownloadObserver<Any>() {
            override fun onSuccess(t: Any) {
                val result = t as JBUserCommonResult
                if (result.resultStatus == 1) {
                    // A missing cached profile leaves nothing to update, yet saveProfile is still
                    // called with a null id and profile, and the listeners still fire.
                    val profile = AccountProfileCache.getProfile(accountId)
                    profile?.userPhone = phone
                    AccountProfileCache.saveProfile(profile?.userId, profile)
                    // Listeners run in list order, before the callback's onSuccess.
                    for (listener in AccountEvents.bindListeners) {
                        listener.onPhoneChanged()
                    }
                    callback?.onSuccess(result)
                } else {
                    callback?.onFailure(BaseHttpException(-1, "modify failed"), HttpExceptionType.EX_INTERNAL_TYPE)
                }
            }

            override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
                callback?.onFailure(e, exceptionType)
            }
        }

        // The phone number is not part of this request; it is only written into the cached profile
        // after success.
        val params = LinkedHashMap<String, String>()
        params["sms_code_id"] = receiveCode
        params["sms_code"] = receiveNumber
        // The request runs on the IO scheduler, and the observer's methods run on the main-thread
        // scheduler.
        AccountApi.getService().bindPhone(accountId, params)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(observer)
    }

    /**
     * Asks the server to text a code to the phone, gated by the captcha id and code; the result is
     * forwarded to the callback without being interpreted.
     */
    @JvmStatic
    fun sendSmsCode(
        phone: String,
        touchId: String?,
        touchCode: String?,
        callback: ApiCallback<JBUserSmsCodeResult>?
    ) {
        // Fails through the callback with code -1, without a request, when any argument is empty
        // or a captcha argument is null.
        if (phone.isEmpty() || touchId.isNullOrEmpty() || touchCode.isNullOrEmpty()) {
            callback?.onFailure(BaseHttpException(-1, "argument invalid"), HttpExceptionType.EX_INTERNAL_TYPE)
            return
        }

        val observer = object : DownloadObserver<Any>() {
            override fun onSuccess(t: Any) {
                callback?.onSuccess(t as JBUserSmsCodeResult)
            }

            override fun onHttpError(e: BaseHttpException, exceptionType: HttpExceptionType) {
                callback?.onFailure(e, exceptionType)
            }
        }

        val params = LinkedHashMap<String, String>()
        // touchId and touchCode are sent as captcha_id and captcha_verify_code.
        params["phone_number"] = phone
        params["captcha_id"] = touchId
        params["captcha_verify_code"] = touchCode
        AccountApi.getService().requestSmsCode(params)
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(observer)
    }
}
