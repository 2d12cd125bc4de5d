/*
 * Runs the login screen: phone number plus SMS code, WeChat login, and a one-key entry that only
 * shows a toast. The SMS button checks the phone number and opens JBVerifyActivity through
 * verifyLauncher, whose result goes to LoginResultCallback. requestSmsCode sends the code request
 * with an SmsCodeCallback bound to the view model. The login button reads viewModel.errorMessage
 * as the first login argument, together with the typed code. Every login path requires the
 * protocol checkbox, or agreement in a dialog. WeChat and one-key results share loginCallback,
 * which posts to viewModel.loginResult for ModeObserver.
 */
package com.zalnevan.uc.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import core.ListUtils
import app.ui.AppHelpers
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityLoginBinding
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.permission.JBPermissionDialog
import com.dordenia.common.app.KiiBaseActivity
import app.login.LoginClickListener
import app.login.LoginLauncher
import app.login.LoginResultCallback
import app.login.LoginSession
import app.login.LoginListener
import app.login.ModeObserver
import app.login.PhoneCodeObserver
import app.login.SmsCodeCallback
import app.login.WechatLoginHelper
import app.account.PhoneAccountActions
import app.resource.util.ResourceUtils
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.entry.protocol.ProtocolDialog.LinkSpan
import util.ListenerRegistry
import java.util.regex.Pattern

class JBUserCenterLoginActivity : KiiBaseActivity<JbuserActivityLoginBinding>() {

    val viewModel by viewModels<JBUserCenterLoginViewModel>()

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val verifyLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this))

    /**
     * Counts down 60 s in 1 s ticks; onTick shows whole seconds by integer division, so 59500 ms
     * displays "59s".
     */
    @JvmField val countdownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Returns early when isActive() is false, so a late tick does not touch the views.
            if (!isActive()) return
            binding.jbuserLoginSmscodeButtonView.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            if (!isActive()) return
            // Restores the enabled colors, background and default label in a single call.
            setSmsButtonEnabled(enabled = true)
        }
    }

    /**
     * Passed to LoginLauncher.onLoginFinished whenever the screen closes without a login; it is
     * false unless set from outside.
     */
    @JvmField var fromLogout = false
    /**
     * Holds the bundle from onParseArguments; it is forwarded as extras to the SMS, WeChat and
     * one-key paths.
     */
    @JvmField var savedState: Bundle? = null

    /**
     * Maps a type and desc to a pair: type 0 posts (true, desc), type 2 posts nothing, and any
     * other type posts (false, desc). postValue allows the callback to run on any thread.
     */
    private val loginCallback = LoginListener { type, desc ->
        if (type == 2) {
            // type == 2 时不回传结果
        } else {
            viewModel.loginResult.postValue((type == 0) to desc)
        }
    }
    /**
     * Both helpers share loginCallback, so their results arrive through the same loginResult
     * LiveData.
     */
    private val loginHelper = WechatLoginHelper().also { res -> res.callback = loginCallback }
    private val oneKeyLoginHelper = LoginSession().also { res -> res.callback = loginCallback }

    override fun onParseArguments(bundle: Bundle?) {
        savedState = bundle
    }

    override fun initView() {
        binding.jbuserLoginTitleBackView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Reports a finish with a null result before closing, the same as a system back
                // press.
                LoginLauncher.onLoginFinished(fromLogout, null)
                this@JBUserCenterLoginActivity.finish()
            }
        })

        binding.jbuserLoginPhoneEditText.requestFocus()
        // The button starts enabled; setSmsButtonEnabled(false) greys it and leaves its text to
        // the countdown.
        setSmsButtonEnabled(enabled = true)
        binding.jbuserLoginSmscodeButtonView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val phoneNumber = binding.jbuserLoginPhoneEditText.text?.toString()
                // Accepts 11 digits after trimming, starting with 1 and then 3 to 9: " 13812345678
                // " passes, while "12812345678" or a 10-digit number shows a toast.
                if (phoneNumber.isNullOrEmpty()
                    || !Pattern.compile("^1[3456789]\\d{9}$").matcher(phoneNumber.trim()).matches()
                ) {
                    AppHelpers.showToast("请输入正确的手机号码")
                    return
                }
                verifyLauncher.launch(Intent(this@JBUserCenterLoginActivity, JBVerifyActivity::class.java))
            }
        })

        // Sets the link text; LinkMovementMethod on the next line is needed so taps on the
        // LinkSpan ranges are delivered.
        binding.jbuserLoginProtocolView.text = buildProtocolText(ResourceUtils.getString2(R.string.jbuser_login_protocol_read_agree))
        binding.jbuserLoginProtocolView.movementMethod = LinkMovementMethod.getInstance()
        // Tapping anywhere in the container flips the checkbox, not just the box itself.
        binding.jbuserLoginProtocolContainer.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                binding.jbuserLoginProtocolCheckbox.isChecked = !binding.jbuserLoginProtocolCheckbox.isChecked
            }
        })

        binding.jbuserLoginLoginButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val phoneNumber = binding.jbuserLoginPhoneEditText.text?.toString()
                if (phoneNumber.isNullOrEmpty()
                    || !Pattern.compile("^1[3456789]\\d{9}$").matcher(phoneNumber.trim()).matches()
                ) {
                    AppHelpers.showToast("请输入正确的手机号码")
                    return
                }

                // Login cannot proceed until errorMessage holds a non-empty value, in addition to
                // the code typed by the user.
                val random = viewModel.errorMessage.value
                val ticket = binding.jbuserLoginSmscodeEditText.text?.toString()
                if (ticket.isNullOrEmpty() || random.isNullOrEmpty()) {
                    AppHelpers.showToast("请输入正确的短信验证码")
                    return
                }

                // Without agreement, the same arguments are wrapped in LoginClickListener and run
                // from the dialog's confirm button.
                if (binding.jbuserLoginProtocolCheckbox.isChecked) {
                    viewModel.loginWithSmsCode(random, ticket, savedState)
                } else {
                    showProtocolDialog(LoginClickListener(this@JBUserCenterLoginActivity, random, ticket))
                }
            }
        })

        binding.jbuserLoginTypeWechatView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                if (binding.jbuserLoginProtocolCheckbox.isChecked) {
                    loginHelper.startWechatLogin(savedState)
                } else {
                    // The lambda acts as a View.OnClickListener, so WeChat login starts only after
                    // the user taps the dialog's confirm button.
                    showProtocolDialog { loginHelper.startWechatLogin(savedState) }
                }
            }
        })

        binding.jbuserLoginTypeOnekeyView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val context: Context = ListUtils.application.applicationContext
                oneKeyLoginHelper.extras = savedState
                // 一键登录暂不可用
                AppHelpers.showToast("暂无法使用一键登录，请稍后重试")
            }
        })

        // Both observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.errorMessage.observe(this, PhoneCodeObserver(this))
        viewModel.loginResult.observe(this, ModeObserver(this, 0))
    }

    /**
     * Trims the phone number and requires it, randomstr and ticket to be non-empty; otherwise it
     * shows a failure toast and sends nothing.
     */
    fun requestSmsCode(randomstr: String?, ticket: String?) {
        val phoneNumber = binding.jbuserLoginPhoneEditText.text?.toString()?.trim()
        if (phoneNumber.isNullOrEmpty()
            || randomstr.isNullOrEmpty()
            || ticket.isNullOrEmpty()
        ) {
            AppHelpers.showToast("验证码获取失败，请稍后重试")
            return
        }
        PhoneAccountActions.sendSmsCode(phoneNumber, randomstr, ticket, SmsCodeCallback(viewModel))
    }

    /**
     * Builds "prompt + user agreement + 和 + privacy policy + 。" and attaches LinkSpan(0) and
     * LinkSpan(1) to the two names. For example, with the prompt "请先阅读并同意" (7 chars), the
     * agreement span starts at index 7.
     */
    fun buildProtocolText(action: String?): Spannable {
        val result = SpannableStringBuilder()
        // 提示语 + 用户协议 + 和 + 隐私政策
        result.append(action ?: "请选阅读并同意")
        val start = result.length

        val protocolName = ResourceUtils.getString2(R.string.jbuser_login_protocol_name)
        // Any exception from the package manager lookup makes appName null instead of failing the
        // build.
        val appName = runCatching {
            val pkgManager = packageManager ?: return@runCatching null
            val appInfo = pkgManager.getApplicationInfo(packageName, 0) ?: return@runCatching null
            packageManager.getApplicationLabel(appInfo).toString()
        }.getOrNull()
        // A non-empty protocol_name resource is treated as a format template for appName;
        // otherwise a fixed 《…用户协议》 title is used.
        val msg = if (!protocolName.isNullOrEmpty()) {
            String.format(protocolName, appName)
        } else {
            "《${appName}用户协议》"
        }
        result.append(msg)

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the "和" appended next from being drawn into the agreement
        // link.
        result.setSpan(
            LinkSpan(0),
            start,
            result.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        result.append("和")
        val realName = result.length
        result.append(ResourceUtils.getString2(R.string.jbuser_login_privacy_name))
        result.setSpan(
            LinkSpan(1),
            realName,
            result.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.append("。")
        return result
    }

    fun setSmsButtonEnabled(enabled: Boolean) {
        binding.jbuserLoginSmscodeButtonView.isEnabled = enabled
        val textColor = ResourceUtils.getColor2(
            if (enabled)
                R.color.jbuser_common_white_color
            else
                R.color.jbuser_thirdly_text_color
        )
        binding.jbuserLoginSmscodeButtonView.setTextColor(textColor)
        binding.jbuserLoginSmscodeButtonView.setBackgroundResource(
            if (enabled)
                R.drawable.jbuser_smscode_button_bg_blue
            else
                R.drawable.jbuser_smscode_button_bg_grey
        )
        // The label is reset only when enabling; when disabled, the countdown ticks supply the
        // text.
        if (enabled) {
            binding.jbuserLoginSmscodeButtonView.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    /**
     * The dialog can't be dismissed by an outside tap. Only the positive button runs listener;
     * cancel just closes it.
     */
    fun showProtocolDialog(listener: View.OnClickListener) {
        JBPermissionDialog().apply {
            setCancelOutside(false)
            setTitleString("用户协议")
            setContentString(buildProtocolText("请先阅读并同意"), Gravity.START)
            setPositiveString("同意")
            setNegativeString("取消")
            setPositiveClickListener(listener)
        }.show(supportFragmentManager, "protocol_d")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super.onBackPressed() to report a finish with a null result, as the title
        // back button does.
        LoginLauncher.onLoginFinished(fromLogout, null)
    }

    override fun onPreDestroy() {
        // Stops the countdown so no further ticks or onFinish calls reach the views.
        countdownTimer.cancel()
        val listener = loginHelper.codeListener
        if (listener != null) {
            // Removes the WeChat helper's code listener, if one is set, from the shared
            // ListenerRegistry.
            ListenerRegistry.listeners.remove(listener)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityLoginBinding {
        return JbuserActivityLoginBinding.inflate(inflater)
    }

    override fun getStatusBarTarget(): View = binding.jbuserLoginStatusViewHolder

}
