/*
 * Ties a UserInfoManager listener registration to a lifecycle. Once this object is added as an
 * observer, ON_CREATE puts it into UserInfoManager.listeners and ON_DESTROY takes it out. Every
 * UserInfoListener callback has an empty body here, so subclasses override only the events they
 * need.
 */
package com.zalnevan.weather.module.usercenter

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.log2.AppLogger
import com.weather.client.module.account.UserInfoListener
import com.weather.client.module.account.UserInfoManager
import com.dordenia.common.profile.objects.AccountProfile

/**
 * <p>
 *     注册用户信息变更监听
 * </p>
 */
abstract class UserCenterChangeObserver : LifecycleObserver, UserInfoListener {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun subscribeUserInfoListener() {
        AppLogger.d("UserCenterChangeObserver", "subscribeUserInfoListener")
        val listeners = UserInfoManager.listeners
        // The contains check keeps a repeated ON_CREATE from adding the same observer twice to the
        // shared list.
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun unsubscribeUserInfoListener() {
        AppLogger.d("UserCenterChangeObserver", "unsubscribeUserInfoListener")
        // Removing on ON_DESTROY keeps the shared list from holding this observer after its owner
        // is gone.
        UserInfoManager.listeners.remove(this)
    }

    override fun onRequestError(code: Int, message: String?) {}

    override fun onProfileError(code: Int, message: String?) {}

    override fun onProfileUpdated(profile: AccountProfile) {}

    override fun onRefreshFailed(code: Int, message: String?) {}

    override fun onAccountChanged(accountId: String?) {}

    override fun onLoginSuccess(profile: AccountProfile?) {}

    override fun onUserInfoChanged(profile: AccountProfile, source: String?, extras: Bundle?) {}

    override fun onTokenRefreshed(token: String?) {}

}
