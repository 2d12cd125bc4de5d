/*
 * Fetches the signed-in account's profile and VIP details on the io scheduler and publishes the
 * results through LiveData for observers. loadUserProfile sets a listener on the shared
 * ProfileRequestHolder before it subscribes, so the subscriber's result reaches userProfile.
 * fetchUserVipInfo routes its response through SimpleVipCallback into userVipInfo and then posts
 * an event on RxBus. Failures on both paths are only logged, so the LiveData values stay
 * unchanged.
 */
package com.zalnevan.weather.module.vip.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.account.AccountApi
import app.client.usercenter.model.profile.ProfileSubscriber
import app.client.usercenter.profile.ProfileListener
import app.client.usercenter.profile.callback.ProfileRequestHolder
import app.client.weather.module.account.ProfileCallbackAdapter
import com.zalnevan.usercenter.JBUserCenterManager
import app.client.weather.module.vip.model.UserVipModel
import app.client.weather.module.vip.model.UserVipSubscriber
import app.eventbus.RxBus
import app.download2.RetrofitProvider
import account.token.AccountTokenStore
import app.log2.AppLogger

import com.zalnevan.weather.common.rxevent.EventUserVipChanged
import com.zalnevan.weather.module.vip.bean.UserVipResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserVipViewModel : ViewModel() {

    val mUserVipModel by lazy { UserVipModel() }
    /**
     * Receives each successful VIP response, which may be null.
     */
    val userVipInfo = MutableLiveData<UserVipResult>()
    val userProfile = MutableLiveData<AccountProfile>()

    fun loadUserProfile() {
        val userId = JBUserCenterManager.getAccountId()
        val listener = object : ProfileListener {
            override fun onSuccess(profile: AccountProfile?) {
                AppLogger.d(
                    "UserVipViewModel",
                    "onUserInfoObtainSuccess accountProfile $profile"
                )
                // postValue works from any thread, and a null profile is posted as it is.
                userProfile.postValue(profile)
            }

            override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
                AppLogger.d(
                    "UserVipViewModel",
                    "onUserInfoObtainSuccess code:${exception.code},msg:${exception.msg}"
                )
            }
        }
        // The profile subscriber reports its result to this shared listener
        ProfileRequestHolder.listener = ProfileCallbackAdapter(listener)
        // The listener is assigned on the line above, before the request is subscribed, so it is
        // already in place when the subscriber reports a result.
        val subscriber = ProfileSubscriber(userId)
        val token: AccountToken? = AccountTokenStore.getToken(userId)
        // With no stored token, no request is made and neither listener callback runs, so
        // userProfile keeps its previous value.
        if (token != null) {
            AccountApi.getService()
                .getUserProfile(AccountTokenStore.buildAuthorizationHeader(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        }
    }

    fun fetchUserVipInfo() {
        val userId = JBUserCenterManager.getAccountId()
        // Because the callback is an inner class, its results reach this ViewModel's userVipInfo.
        val subscriber = UserVipSubscriber(SimpleVipCallback())
        // A new service is created on every call. The request runs on io, and the results are
        // observed on the main thread.
        RetrofitProvider.createService(UserVipModel.VipService::class.java)
            .getUserVipInfo(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    private inner class SimpleVipCallback : UserVipModel.Callback {
        override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
            AppLogger.d(
                "UserVipViewModel",
                "onUserVipInfoFailed e:${exception.code},msg:${exception.msg}"
            )
        }

        override fun onSuccess(result: UserVipResult?) {
            userVipInfo.postValue(result)
            // Fires on every success, even when the result is null.
            RxBus.post(EventUserVipChanged())
        }
    }
}
