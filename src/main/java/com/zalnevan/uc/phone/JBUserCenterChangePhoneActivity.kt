/*
 * Runs the change-phone flow. The user enters a new number, passes a verification activity,
 * requests an SMS code, then submits the number and code to bind. Clicking g checks the number and
 * launches the verification activity through phoneVerifyLauncher. The random string and ticket
 * that come back go to requestSmsCode, which calls sendSmsCode. The confirm handler combines the
 * typed code with randomCode from the shared view model, so a confirm is rejected until randomCode
 * holds a value.
 */
package com.zalnevan.uc.phone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.account.PhoneAccountActions
import app.ui.click.ThrottledClickListener
import app.prefs.AppPreferences
import app.resource.util.ResourceUtils
import app.usercenter.observer.ChangePhoneCallback
import app.usercenter.observer.ChangePhoneSmsCodeCallback
import app.usercenter.observer.UserCenterEventObserver
import app.login.ModeObserver

import app.ui.AppHelpers
import com.zalnevan.jbui.alpha.JBUIAlphaImageView
import com.zalnevan.jbui.round.JBUIRoundTextView
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityChangePhoneBinding
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.weather.home.module.main.widget.ClearEditText
import com.dordenia.common.app.KiiBaseActivity

import java.util.regex.Pattern

class JBUserCenterChangePhoneActivity : KiiBaseActivity<JbuserActivityChangePhoneBinding>() {

    private val viewModel by viewModels<JBUserCenterChangePhoneViewModel>()

    /**
     * Registering in a field initializer means registration happens before the activity starts, as
     * the result API requires. Only a RESULT_OK result carrying an Intent continues. A cancelled
     * or empty result does nothing, and missing extras are caught later by requestSmsCode.
     */
    private val phoneVerifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            val intent = result?.takeIf { it.resultCode == Activity.RESULT_OK }?.data
            if (intent != null) {
                val randomCode = intent.getStringExtra("extra_random_str")
                val ticket = intent.getStringExtra("extra_ticket_str")
                requestSmsCode(randomCode, ticket)
            }
        }

    @SuppressLint("SetTextI18n")
    @JvmField val smsTimer = object : CountDownTimer(DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {

        override fun onTick(millisUntilFinished: Long) {
            if (isActive()) {
                binding.g.text = "${millisUntilFinished / 1000}s"
            }
        }


        override fun onFinish() {
            if (isActive()) {
                setSmsButtonEnabled(true)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityChangePhoneBinding {
        // Inflates without a parent, then resolves each required child in order. The first missing
        // one falls through to the throw below, naming its id. The title view is checked but not
        // kept in the binding.
        val view = inflater.inflate(R.layout.jbuser_activity_change_phone, null, false)
        // Tracks the id being resolved so a missing child view can be reported
        var id = R.id.jbuser_change_phone_phone_edit_text
        val phoneEditText = ViewBindings.findChildViewById<ClearEditText>(view, id)
        if (phoneEditText != null) {
            id = R.id.jbuser_change_phone_smscode_edit_text
            val smsCodeEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
            if (smsCodeEditText != null) {
                id = R.id.jbuser_change_phone_status_view_holder
                val statusViewHolder = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (statusViewHolder != null) {
                    id = R.id.jbuser_change_phone_title_back_view
                    val titleBackView = ViewBindings.findChildViewById<JBUIAlphaImageView>(view, id)
                    if (titleBackView != null) {
                        id = R.id.jbuser_change_phone_title_title_view
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.jbuser_phone_change_confirm_button
                            val confirmButton = ViewBindings.findChildViewById<JBUIRoundTextView>(view, id)
                            if (confirmButton != null) {
                                id = R.id.jbuser_phone_change_smscode_get_view
                                val smsCodeGetView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (smsCodeGetView != null) {
                                    return JbuserActivityChangePhoneBinding(
                                        view as LinearLayout,
                                        phoneEditText,
                                        smsCodeEditText,
                                        statusViewHolder,
                                        titleBackView,
                                        confirmButton,
                                        smsCodeGetView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id holds the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getStatusBarTarget(): View {
        return binding.d
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun initView() {
        binding.e.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                finish()
            }
        })
        binding.g.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val phone = binding.b.text?.toString()
                // After trimming, the pattern accepts exactly 11 digits: a 1, then a digit from 3
                // to 9, then nine more. "13812345678" passes, while "12812345678" and "1381234567"
                // fail. A blank string passes the empty check but fails the pattern.
                if (phone.isNullOrEmpty() || !Pattern.compile("^1[3456789]\\d{9}$").matcher(phone.trim()).matches()) {
                    AppHelpers.showToast("请输入正确的手机号码")
                    return
                }

                phoneVerifyLauncher.launch(Intent(this@JBUserCenterChangePhoneActivity, JBVerifyActivity::class.java))
            }
        })
        binding.f.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val phone = binding.b.text?.toString()
                if (phone.isNullOrEmpty() || !Pattern.compile("^1[3456789]\\d{9}$").matcher(phone.trim()).matches()) {
                    AppHelpers.showToast("请输入正确的手机号码")
                    return
                }
                // randomCode must already hold a non-empty value. If it is null or empty, the
                // confirm is rejected even when an SMS code was typed.
                val verifyCode = viewModel.randomCode.value
                val smsCode = binding.c.text?.toString()
                if (smsCode.isNullOrEmpty() || verifyCode.isNullOrEmpty()) {
                    AppHelpers.showToast("请输入正确的短信验证码")
                    return
                }

                // The account id is read from preferences, with null as the default when none is
                // stored. The outcome goes to ChangePhoneCallback, which is given the view model.
                PhoneAccountActions.bindPhone(
                    AppPreferences.getString("jb_user_center_current_account_id", null),
                    phone.trim(),
                    verifyCode,
                    smsCode,
                    ChangePhoneCallback(viewModel)
                )
            }
        })

        // Every new randomCode value moves focus to the c field.
        viewModel.randomCode.observe(this) {
            binding.c.requestFocus()
        }
        // A sent code starts the countdown.
        viewModel.randomCode.observe(this, ModeObserver(this, 1))

        // A changed phone closes the screen.
        viewModel.timerRunning.observe(this, UserCenterEventObserver(this, 1))
    }

    /**
     * Called from the verification result. It sends only when the number, random string and ticket
     * are all non-empty, and otherwise shows a retry toast. The number is trimmed but not checked
     * against the pattern again here.
     */
    private fun requestSmsCode(verifyRandom: String?, verifyTicket: String?) {
        val phone = binding.b.text?.toString()
        if (phone.isNullOrEmpty() || verifyRandom.isNullOrEmpty() || verifyTicket.isNullOrEmpty()) {
            AppHelpers.showToast("验证码获取失败，请稍后重试")
            return
        }

        PhoneAccountActions.sendSmsCode(phone.trim(), verifyRandom, verifyTicket, ChangePhoneSmsCodeCallback(viewModel))
    }

    /**
     * Enabling restores the default label and the blue color. Disabling only greys the text and
     * keeps whatever label the timer last wrote.
     */
    fun setSmsButtonEnabled(isEnable: Boolean) {
        binding.g.isEnabled = isEnable
        binding.g.setTextColor(ResourceUtils.getColor(if (isEnable) R.color.jbuser_common_blue_color else R.color.jbuser_thirdly_text_color))
        if (isEnable) {
            binding.g.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    override fun onReleaseResources() {
        // Stops the countdown so that no tick or finish runs after resources are released.
        smsTimer.cancel()
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
