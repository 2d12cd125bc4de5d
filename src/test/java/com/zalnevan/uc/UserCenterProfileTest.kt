package com.zalnevan.uc

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.account.PhoneAccountActions
import app.activity.ActivityStackManager
import app.login.SmsCodeCallback
import com.dordenia.common.utils.ChartUtils
import com.zalnevan.uc.login.JBUserCenterLoginViewModel
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity
import com.zalnevan.uc.profile.JBUserCenterModifyNameDialog
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** SMS login (captcha values → code → token and profile saved), phone rule, profile with the nickname rule, copy id, logout. */
@RunWith(RobolectricTestRunner::class)
class UserCenterProfileTest {
    @Test
    fun loginProfileNicknameLogout() {
        AqiRankActivityTest.useStubServer()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Paper.init(app)
        app.registerActivityLifecycleCallbacks(ActivityStackManager.lifecycleListener)

        // the login screen's steps: captcha values → SMS code (the server logs the code it sent) → login
        val login = JBUserCenterLoginViewModel()
        val log = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(log, true))
        try {
            PhoneAccountActions.sendSmsCode("13800138000", "q8k2m4", "t1603", SmsCodeCallback(login))
            AqiRankActivityTest.waitFor { login.errorMessage.value != null }
        } finally {
            System.setOut(out)
        }
        login.loginWithSmsCode(login.errorMessage.value!!, Regex("code (\\d{6})").find(log.toString())!!.groupValues[1], null)
        AqiRankActivityTest.waitFor { login.loginResult.value != null && ChartUtils.isLoggedIn() }
        assertTrue(login.loginResult.value!!.first)
        assertEquals("10001", ChartUtils.getCurrentAccountId())

        // bind phone: the bound number shows masked, a malformed number is refused
        val bind = Robolectric.buildActivity(JBUserCenterBindPhoneActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("138****8000", bind.binding.jbuserBindPhonePhoneTextView.text.toString())
        bind.binding.jbuserBindPhonePhoneEditText.setText("12812345678")
        bind.binding.jbuserPhoneChangeSmscodeGetView.performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())

        val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java,
            Intent(app, JBUserCenterProfileActivity::class.java).putExtra("args_show_logout", true)).setup().get()
        assertEquals("晴天小满", profile.binding.jbuserProfileNickText.text.toString())
        profile.binding.jbuserProfileUseridContainer.performClick()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("JB10001", clip.primaryClip!!.getItemAt(0).text.toString())

        profile.binding.jbuserProfileUsernameContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val nameDialog = profile.supportFragmentManager.findFragmentByTag("modify_name") as JBUserCenterModifyNameDialog
        nameDialog.binding.jbuserProfileModifyEditView.setText("一二三四五六七八九十一") // 11 ideographs count 22 of 20
        nameDialog.binding.jbuserProfileModifyConfirmView.performClick()
        assertEquals("不能超过10个汉字，请重新设置", ShadowToast.getTextOfLatestToast())
        Thread.sleep(650) // the confirm button ignores a second tap within 600 ms
        nameDialog.binding.jbuserProfileModifyEditView.setText("小满ab")
        nameDialog.binding.jbuserProfileModifyConfirmView.performClick()
        AqiRankActivityTest.waitFor { profile.binding.jbuserProfileNickText.text.toString() == "小满ab" }
        assertEquals("小满ab", profile.binding.jbuserProfileNickText.text.toString())

        profile.binding.jbuserProfileLogoutContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val logout = profile.supportFragmentManager.findFragmentByTag("logout_dialog") as DialogFragment
        logout.requireView().findViewById<View>(com.zalnevan.permission.R.id.jb_permission_confirm_view)!!.performClick()
        AqiRankActivityTest.waitFor { !ChartUtils.isLoggedIn() && profile.isFinishing }
        assertFalse(ChartUtils.isLoggedIn())
        assertTrue(profile.isFinishing)
    }
}
