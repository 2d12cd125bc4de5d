/*
 * Runs the VIP record screen and the VIP view model against the stub server, with account tokens
 * placed directly in the token store. setUp starts the server, points the HTTP base URL at it,
 * adds the server's sign keys to the media type cache and registers the activity stack listener
 * before any screen is built. until idles the main looper and checks up to 200 times, 50 ms apart,
 * about 10 s; it returns quietly if the check never passes, so the assertion after it reports the
 * failure.
 */
package com.zalnevan.weather.module.vip

import android.os.Looper
import android.view.View
import app.activity.ActivityStackManager
import androidx.test.core.app.ApplicationProvider
import account.token.AccountTokenStore
import app.prefs.AppPreferences
import com.dordenia.common.http.token.objects.AccountToken
import com.google.gson.Gson
import com.zalnevan.weather.module.vip.mvvm.UserVipViewModel
import core.ListUtils
import http.HttpConfig
import io.paperdb.Paper
import net.jaltavia.MediaTypeCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The records screen refreshes an expired token once and lists the account's orders; VIP is what the server's orders say. */
@RunWith(RobolectricTestRunner::class)
class VipRecordsTest {
    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(50) }
    }

    private fun setUp() {
        StubServer.start()
        ListUtils.application = ApplicationProvider.getApplicationContext()
        Paper.init(ListUtils.application)
        HttpConfig.baseUrl = StubServer.baseUrl()
        MediaTypeCache.customTypes.putAll(StubServer.signKeys)
        ListUtils.application.registerActivityLifecycleCallbacks(ActivityStackManager.lifecycleListener)
    }

    private fun token(access: String): AccountToken = Gson().fromJson(
        """{"access_token":"$access","expires_in":5,"refresh_expires_in":315360000,"token_type":"Bearer"}""", AccountToken::class.java)

    @Test
    fun expiredTokenRefreshedRecordsListedAndStatusFromOrders() {
        setUp()
        // the data file's token of account 10002: access expired, refresh still good
        AppPreferences.putString("jb_user_center_current_account_id", "10002")
        AccountTokenStore.saveToken("10002", token("tk-10002-expired"))
        val activity = Robolectric.buildActivity(WeatherVipRecordActivity::class.java).setup().get()
        until { activity.binding.vipRecordContentLayout.visibility == View.VISIBLE }
        assertEquals(1, activity.binding.vipRecordContentLayout.adapter!!.itemCount)
        // The stored access token has been replaced, which shows the refresh ran before the
        // records were listed.
        assertNotEquals("tk-10002-expired", AccountTokenStore.getToken("10002")!!.accessToken)

        // Account 10002's orders make it VIP; switching the current account to 10001 gives a
        // result that is not VIP.
        val lifetime = UserVipViewModel().apply { fetchUserVipInfo() }
        until { lifetime.userVipInfo.value != null }
        assertTrue(lifetime.userVipInfo.value!!.isUserVip)
        AppPreferences.putString("jb_user_center_current_account_id", "10001")
        val none = UserVipViewModel().apply { fetchUserVipInfo() }
        until { none.userVipInfo.value != null }
        assertFalse(none.userVipInfo.value!!.isUserVip)
    }

    @Test
    fun refusedRefreshEndsSessionWithOfflineDialog() {
        setUp()
        AppPreferences.putString("jb_user_center_current_account_id", "10002")
        // The stub server does not know this token, so its refresh is refused: the offline dialog
        // shows and the stored token for 10002 is removed.
        AccountTokenStore.saveToken("10002", token("tk-10002-unknown"))
        val activity = Robolectric.buildActivity(WeatherVipRecordActivity::class.java).setup().get()
        until { activity.supportFragmentManager.findFragmentByTag("offline_dialog") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("offline_dialog"))
        assertNull(AccountTokenStore.getToken("10002"))
    }
}
