/*
 * Walks the phone-login and account-revoke screens against the stub server. Each activity is built
 * from the intent the previous one started, and results are fed back with receiveResult. The SMS
 * code never appears on screen: it is taken from what the stub server prints, by redirecting
 * System.out while the send runs. The login test counts calls to LoginLauncher's callback and
 * checks the saved profile. The revoke test seeds a token and profile directly, tries a wrong code
 * and then the right one, and checks the server afterwards.
 */
package com.zalnevan.uc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import account.AccountProfileCache
import account.token.AccountTokenStore
import app.account.AccountApi
import app.activity.ActivityStackManager
import app.login.LoginFinishCallback
import app.login.LoginLauncher
import app.prefs.AppPreferences
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.utils.ChartUtils
import com.google.gson.Gson
import com.zalnevan.uc.login.JBUserCenterLoginActivity
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeDialog
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.uc.verify.JBVerifyBridge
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
import retrofit2.HttpException
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The login screen as LoginLauncher opens it: phone rule, captcha page, SMS code from the server, agreement, login, profile saved; revoke from the profile (here, not in UserCenterProfileTest: FileProvider keeps the paths of the first test that builds the profile screen). */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    @Test
    fun phoneCodeLogin() {
        AqiRankActivityTest.useStubServer()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Paper.init(app)
        // Counts callback calls, so the test can show that login ends the flow exactly once.
        var finished = 0
        LoginLauncher.loginCallback = LoginFinishCallback { finished++ }

        LoginLauncher.launchLogin(app, null)
        // Built from the intent launchLogin started, so the screen gets whatever extras the
        // launcher put on it.
        val login = Robolectric.buildActivity(JBUserCenterLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val b = login.binding
        // Tapping login with no phone gives the same toast as a malformed number.
        b.jbuserLoginLoginButton.performClick() // empty phone
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        b.jbuserLoginPhoneEditText.setText("12812345678")
        b.jbuserLoginSmscodeButtonView.performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // The 128 prefix is refused before any captcha page opens. The sequence drains every
        // started-for-result intent until null, so the next one read below is new.
        assertTrue(generateSequence { shadowOf(login).nextStartedActivityForResult }.none { it.intent.component!!.className == JBVerifyActivity::class.java.name })

        Thread.sleep(650) // the button ignores a second tap within 600 ms
        b.jbuserLoginPhoneEditText.setText("13700137000")
        b.jbuserLoginSmscodeButtonView.performClick()
        val verifyStart = shadowOf(login).nextStartedActivityForResult
        val verify = Robolectric.buildActivity(JBVerifyActivity::class.java, verifyStart.intent).setup().get()
        val web = shadowOf(verify.binding.b)
        // The captcha page is loaded from the app's assets, and its script calls the JBUserCenter
        // bridge.
        assertEquals("file:///android_asset/jbuser_verify_captcha.html", web.lastLoadedUrl)
        assertTrue(app.assets.open("jbuser_verify_captcha.html").reader().readText().contains("JBUserCenter.transferCaptchaData"))
        // what the page's script hands the bridge: a random string and its ticket
        val rand = "k3v9q0z7m2w5x8c1"
        // The ticket is "t" plus the sum of each character code times its 1-based position, taken
        // mod 1000003 before joining; for "ab" that is 97×1 + 98×2 = 293, giving "t293".
        val ticket = "t" + rand.withIndex().sumOf { (i, c) -> c.code * (i + 1) } % 1000003
        (web.getJavascriptInterface("JBUserCenter") as JBVerifyBridge).transferCaptchaData(rand, ticket)
        // Handing the bridge the pair finishes the captcha screen with RESULT_OK, and its result
        // intent is passed back to the login screen below.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)

        val log = ByteArrayOutputStream()
        val out = System.out
        // The stub server prints the SMS code, so standard output is captured while the send runs
        // and restored in finally even if the wait throws.
        System.setOut(PrintStream(log, true))
        try {
            shadowOf(login).receiveResult(verifyStart.intent, Activity.RESULT_OK, shadowOf(verify).resultIntent)
            // The send counts as done once the view model's errorMessage holds a value.
            AqiRankActivityTest.waitFor { login.viewModel.errorMessage.value != null }
        } finally {
            System.setOut(out)
        }
        assertEquals("验证码已发送，请查收", ShadowToast.getTextOfLatestToast())
        // Once the code is sent, the send button is disabled.
        assertFalse(b.jbuserLoginSmscodeButtonView.isEnabled)

        // Pulls the six digits that the server printed for this phone out of the captured output.
        b.jbuserLoginSmscodeEditText.setText(Regex("SMS to 13700137000: code (\\d{6})").find(log.toString())!!.groupValues[1])
        b.jbuserLoginLoginButton.performClick() // agreement not ticked: its dialog carries the login on
        shadowOf(Looper.getMainLooper()).idle()
        val protocol = login.supportFragmentManager.findFragmentByTag("protocol_d") as DialogFragment
        // Confirming the agreement dialog carries on the login that was held for it.
        protocol.requireView().findViewById<android.view.View>(com.zalnevan.permission.R.id.jb_permission_confirm_view)!!.performClick()
        // Both must hold: the account is stored as logged in, and the login screen has finished.
        AqiRankActivityTest.waitFor { ChartUtils.isLoggedIn() && login.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // The login callback ran once.
        assertEquals(1, finished)
        val profile = ChartUtils.getCurrentAccountProfile()!!
        assertEquals("13700137000", profile.userPhone)
        // The nickname expected here ends with the last four digits of 13700137000.
        assertEquals("用户7000", profile.userNick)
        assertEquals(profile.userId, ChartUtils.getCurrentAccountId())
    }

    @Test
    fun revokeFromProfile() {
        AqiRankActivityTest.useStubServer()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Paper.init(app)
        // Registered so that ActivityStackManager sees the screens this test builds.
        app.registerActivityLifecycleCallbacks(ActivityStackManager.lifecycleListener)
        /** Account [id] of the data file, with its token (a login would ask an SMS code for the same phone within 60 s),
         *  revokes from its profile: reason, captcha, SMS code, then the code typed (the right one unless [wrong]). */
        fun revoke(id: String, phone: String, wrong: Boolean): Pair<JBUserCenterProfileActivity, JBUserCenterRevokeActivity> {
            // Access lasts 7200 s and refresh 315 360 000 s (3650 days), so neither expires during
            // the test.
            val token = Gson().fromJson("""{"access_token":"tk-$id-live","expires_in":7200,"refresh_expires_in":315360000,"token_type":"Bearer"}""", AccountToken::class.java)
            AppPreferences.putString("jb_user_center_current_account_id", id)
            AccountTokenStore.saveToken(id, token)
            // The profile is fetched with the seeded token and cached, so the profile screen opens
            // as it would for a signed-in account.
            AccountProfileCache.saveProfile(id, AccountApi.getService().getUserProfile("Bearer tk-$id-live").blockingFirst())
            val profile = Robolectric.buildActivity(JBUserCenterProfileActivity::class.java,
                Intent(app, JBUserCenterProfileActivity::class.java).putExtra("args_show_revoke", true)).setup().get()
            profile.binding.jbuserProfileRevokeContainer.performClick()
            // The revoke screen is built from the intent the profile screen started.
            val revoke = Robolectric.buildActivity(JBUserCenterRevokeActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
            revoke.binding.jbuserRevokeConfirmButton.performClick()
            val code = UserCenterProfileTest.smsCode(phone) {
                // The captcha result is faked with the values from captcha(), and the printed code
                // is captured once the confirm dialog appears.
                shadowOf(revoke).receiveResult(shadowOf(revoke).nextStartedActivityForResult.intent, Activity.RESULT_OK, UserCenterProfileTest.captcha())
                AqiRankActivityTest.waitFor { revoke.supportFragmentManager.findFragmentByTag("confirm_revoke") != null }
            }
            val dialog = revoke.supportFragmentManager.findFragmentByTag("confirm_revoke") as JBUserCenterRevokeDialog
            // A wrong code is the right one plus one, wrapped and zero-padded to six digits:
            // "012345" becomes "012346", and "999999" becomes "000000".
            dialog.binding.f.setText(if (wrong) "%06d".format((code.toInt() + 1) % 1_000_000) else code)
            dialog.binding.c.performClick()
            return profile to revoke
        }
        // A wrong code: refused, the failure dialog shows, the screen stays and the account is kept.
        val (_, refused) = revoke("10004", "13300133000", wrong = true)
        AqiRankActivityTest.waitFor { refused.supportFragmentManager.findFragmentByTag("not_revoke") != null }
        assertTrue(refused.supportFragmentManager.findFragmentByTag("not_revoke") != null)
        assertFalse(refused.isFinishing)
        // The account still answers on the server with its phone, so nothing was deleted.
        assertEquals("13300133000", AccountApi.getService().getUserProfile("Bearer tk-10004-live").blockingFirst().userPhone)

        val (profile, revoke) = revoke("10003", "13600136000", wrong = false)
        // A successful revoke closes both the revoke screen and the profile screen beneath it, and
        // signs the account out.
        AqiRankActivityTest.waitFor { revoke.isFinishing && profile.isFinishing }
        assertTrue(revoke.isFinishing)
        assertTrue(profile.isFinishing)
        assertFalse(ChartUtils.isLoggedIn())
        // gone on the server: its token opens no profile
        val gone = runCatching { AccountApi.getService().getUserProfile("Bearer tk-10003-live").blockingFirst() }.exceptionOrNull()
        // The server answers 401 for the revoked account's token.
        assertEquals(401, (gone as HttpException).code())
    }
}
