/*
 * Tests the signed-in account screens through the view model, starting with login by a captured
 * SMS code. It then covers the bind screen's masked number and phone rule, the profile's nickname
 * rule, id copy and logout, and changing the phone. setUp is called by hand at the start of each
 * test; it switches to the stub server and registers ActivityStackManager's lifecycle listener.
 * The companion holds the SMS-code capture and the fixed captcha result, both of which
 * PhoneLoginTest also uses.
 */
package com.zalnevan.uc

import android.app.Activity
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
import com.zalnevan.uc.phone.JBUserCenterChangePhoneActivity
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

/** SMS login (captcha values → code → token and profile saved), phone rule, profile with the nickname rule, copy id, logout; change phone from the bind screen. */
@RunWith(RobolectricTestRunner::class)
class UserCenterProfileTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun setUp() {
        AqiRankActivityTest.useStubServer()
        Paper.init(app)
        app.registerActivityLifecycleCallbacks(ActivityStackManager.lifecycleListener)
    }

    /** The login screen's steps: captcha values → SMS code → login. */
    private fun login(phone: String) {
        // The view model is used without its screen, so the test calls the login steps on it
        // directly.
        val login = JBUserCenterLoginViewModel()
        val code = smsCode(phone) {
            // Sends with the same captcha pair that captcha() returns.
            PhoneAccountActions.sendSmsCode(phone, "q8k2m4", "t1603", SmsCodeCallback(login))
            // The send counts as done once errorMessage holds a value, and that value is passed as
            // the first argument of the login call below.
            AqiRankActivityTest.waitFor { login.errorMessage.value != null }
        }
        login.loginWithSmsCode(login.errorMessage.value!!, code, null)
        AqiRankActivityTest.waitFor { login.loginResult.value != null && ChartUtils.isLoggedIn() }
        // The first value of the login result must be true.
        assertTrue(login.loginResult.value!!.first)
    }


    @Test
    fun loginProfileNicknameLogout() {
        setUp()

        login("13800138000")
        // The stub data maps this phone to account 10001.
        assertEquals("10001", ChartUtils.getCurrentAccountId())

        // bind phone: the bound number shows masked, a malformed number is refused
        val bind = Robolectric.buildActivity(JBUserCenterBindPhoneActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The bound number keeps its first three and last four digits: 13800138000 shows as
        // 138****8000.
        assertEquals("138****8000", bind.binding.jbuserBindPhonePhoneTextView.text.toString())
        bind.binding.jbuserBindPhonePhoneEditText.setText("12812345678")
        bind.binding.jbuserPhoneChangeSmscodeGetView.performClick()
        // The malformed number is refused before any code is requested.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())

        val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java,
            Intent(app, JBUserCenterProfileActivity::class.java).putExtra("args_show_logout", true)).setup().get()
        assertEquals("晴天小满", profile.binding.jbuserProfileNickText.text.toString())
        profile.binding.jbuserProfileUseridContainer.performClick()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping the id row copies the id, with a JB prefix, to the clipboard.
        assertEquals("JB10001", clip.primaryClip!!.getItemAt(0).text.toString())

        profile.binding.jbuserProfileUsernameContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val nameDialog = profile.supportFragmentManager.findFragmentByTag("modify_name") as JBUserCenterModifyNameDialog
        nameDialog.binding.jbuserProfileModifyEditView.setText("一二三四五六七八九十一") // 11 ideographs count 22 of 20
        nameDialog.binding.jbuserProfileModifyConfirmView.performClick()
        // The refusal toast says a name may not exceed 10 Chinese characters.
        assertEquals("不能超过10个汉字，请重新设置", ShadowToast.getTextOfLatestToast())
        Thread.sleep(650) // the confirm button ignores a second tap within 600 ms
        // Two ideographs and two Latin letters stay within the limit, so this name is accepted.
        nameDialog.binding.jbuserProfileModifyEditView.setText("小满ab")
        nameDialog.binding.jbuserProfileModifyConfirmView.performClick()
        // The new nickname appears only after the change comes back, so the label is polled.
        AqiRankActivityTest.waitFor { profile.binding.jbuserProfileNickText.text.toString() == "小满ab" }
        assertEquals("小满ab", profile.binding.jbuserProfileNickText.text.toString())

        profile.binding.jbuserProfileLogoutContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val logout = profile.supportFragmentManager.findFragmentByTag("logout_dialog") as DialogFragment
        // Confirming the logout dialog signs out and closes the profile screen.
        logout.requireView().findViewById<View>(com.zalnevan.permission.R.id.jb_permission_confirm_view)!!.performClick()
        AqiRankActivityTest.waitFor { !ChartUtils.isLoggedIn() && profile.isFinishing }
        assertFalse(ChartUtils.isLoggedIn())
        assertTrue(profile.isFinishing)
    }

    @Test
    fun changePhoneClosesAndBindShowsNewNumber() {
        setUp()
        login("13500135000")
        val bindScreen = Robolectric.buildActivity(JBUserCenterBindPhoneActivity::class.java).setup()
        val bind = bindScreen.get()
        bind.binding.jbuserBindPhoneConfirmButton.performClick() // a bound phone: opens the change screen
        // The change screen is built from the intent the bind screen started.
        val change = Robolectric.buildActivity(JBUserCenterChangePhoneActivity::class.java, shadowOf(bind).nextStartedActivity).setup().get()
        change.binding.b.setText("13500135001")
        change.binding.g.performClick()
        val code = smsCode("13500135001") {
            // The captcha result is faked with captcha(), and the code printed for the new number
            // is captured.
            shadowOf(change).receiveResult(shadowOf(change).nextStartedActivityForResult.intent, Activity.RESULT_OK, captcha())
            AqiRankActivityTest.waitFor { !change.binding.g.isEnabled }
        }
        assertEquals("验证码已发送，请查收", ShadowToast.getTextOfLatestToast())
        change.binding.c.setText(code)
        change.binding.f.performClick()
        AqiRankActivityTest.waitFor { change.isFinishing }
        // The toast confirms the phone change, and the change screen closes.
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(change.isFinishing)
        bindScreen.pause().resume() // back on the bind screen
        shadowOf(Looper.getMainLooper()).idle()
        // After resume, the bind screen shows the new number masked the same way: 13500135001
        // becomes 135****5001.
        assertEquals("135****5001", bind.binding.jbuserBindPhonePhoneTextView.text.toString())
    }

    companion object {
        /** Runs [send] and answers the SMS code the server logged for [phone]. */
        fun smsCode(phone: String, send: () -> Unit): String {
            // Output goes to a buffer only while send runs and is restored in finally, so a
            // failing send still leaves System.out as it was.
            val log = ByteArrayOutputStream()
            val out = System.out
            System.setOut(PrintStream(log, true))
            try {
                send()
            } finally {
                System.setOut(out)
            }
            // find takes the first match, so a line "SMS to 13500135001: code 123456" yields
            // "123456"; !! throws if no code was printed for this phone.
            return Regex("SMS to $phone: code (\\d{6})").find(log.toString())!!.groupValues[1]
        }

        /** What the captcha page hands back (PhoneLoginTest drives the page itself). */
        fun captcha() = Intent().putExtra("extra_random_str", "q8k2m4").putExtra("extra_ticket_str", "t1603")
    }
}
