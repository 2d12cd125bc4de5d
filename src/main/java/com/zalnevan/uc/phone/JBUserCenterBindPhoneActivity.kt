/*
 * Lets a user bind a phone number to the current account. Requesting a code runs in three steps:
 * the typed number is checked, `JBVerifyActivity` solves a captcha, and its random and ticket
 * strings go to `sendSmsCode`. Confirming checks the number, the code id held in the view model
 * and the typed code, then calls `bindPhone` with the stored account id. Both requests report back
 * through callbacks wrapping the shared view model, whose LiveData the screen observes. The
 * profile observer switches between the bound and unbound layouts and records `boundPhone`, which
 * turns the confirm button into a link to the change-phone screen.
 */
package com.zalnevan.uc.phone

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.account.PhoneAccountActions
import app.prefs.AppPreferences
import app.resource.util.ResourceUtils
import app.ui.click.ThrottledClickListener
import app.usercenter.observer.BindPhoneCallback
import app.usercenter.observer.BindSmsCodeCallback
import app.usercenter.observer.UserCenterEventObserver
import app.usercenter.observer.ActivityCloseObserver
import app.ui.AppHelpers
import com.zalnevan.jbui.alpha.JBUIAlphaImageView
import com.zalnevan.jbui.round.JBUIRoundTextView
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityBindPhoneBinding
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.weather.home.module.main.widget.ClearEditText
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ChartUtils
import java.util.regex.Pattern

/**
 * 绑定手机页面
 */
class JBUserCenterBindPhoneActivity : KiiBaseActivity<JbuserActivityBindPhoneBinding>() {

    /**
     * Activity-scoped, so the code id and profile survive configuration changes.
     */
    val viewModel: JBUserCenterBindPhoneViewModel by viewModels()

    /**
     * Written only by the profile observer; when non-empty, the confirm button opens the
     * change-phone screen instead of binding.
     */
    @JvmField var boundPhone: String? = null

    override fun initView() {
        binding.jbuserBindPhoneTitleBackView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                finish()
            }
        })
        binding.jbuserPhoneChangeSmscodeGetView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val context = this@JBUserCenterBindPhoneActivity
                val phone = binding.jbuserBindPhonePhoneEditText.text?.toString()
                // Accepts 11 digits starting with 1 whose second digit is 3–9: "13812345678"
                // passes, "12812345678" fails. Only the trimmed text is matched, so surrounding
                // spaces are tolerated here.
                if (phone.isNullOrEmpty() || !Pattern.compile("^1[3456789]\\d{9}$").matcher(phone.trim()).matches()) {
                    AppHelpers.showToast("请输入正确的手机号码")
                    return
                }

                // The captcha must be passed before any SMS is requested; its outcome arrives in
                // `verifyLauncher`.
                verifyLauncher.launch(Intent(context, JBVerifyActivity::class.java))
            }
        })
        binding.jbuserBindPhoneConfirmButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val context = this@JBUserCenterBindPhoneActivity
                // 如果已经绑定手机号则跳转到更换手机号页面
                if (!boundPhone.isNullOrEmpty()) {
                    AppUtils.startActivityWithExtras(context, JBUserCenterChangePhoneActivity::class.java, null)
                    return
                }

                // Trimmed before the check, so the trimmed number is the one passed to
                // `bindPhone`.
                val phone = binding.jbuserBindPhonePhoneEditText.text?.toString()?.trim()
                if (phone.isNullOrEmpty() || !Pattern.compile("^1[3456789]\\d{9}$").matcher(phone.trim()).matches()) {
                    AppHelpers.showToast("请输入正确的手机号码")
                    return
                }

                // The code id is read from the view model, not from the screen. Until one has been
                // posted it is null, so confirming before requesting a code shows the SMS-code
                // toast.
                val smsCodeId = viewModel.smsCodeId.value
                val smsCode = binding.jbuserBindPhoneSmscodeEditText.text?.toString()
                if (smsCode.isNullOrEmpty() || smsCodeId.isNullOrEmpty()) {
                    AppHelpers.showToast("请输入正确的短信验证码")
                    return
                }

                // A missing preference yields null, which is passed to `bindPhone` unchanged.
                val accountId = AppPreferences.instance.getString("jb_user_center_current_account_id", null)
                PhoneAccountActions.bindPhone(accountId, phone, smsCodeId, smsCode, BindPhoneCallback(viewModel))
            }
        })

        viewModel.smsCodeId.observe(this, UserCenterEventObserver(this, 0))

        // Runs on every value posted to `smsSent`, whatever its content.
        viewModel.smsSent.observe(this) {
            AppHelpers.showToast("手机绑定成功")
        }
        // A bound phone closes the screen.
        viewModel.smsSent.observe(this, ActivityCloseObserver(this, 0))

        // A null profile is treated like one without a phone, showing the unbound layout.
        viewModel.accountProfile.observe(this) {
            val phone = it?.userPhone
            this.boundPhone = phone
            if (phone.isNullOrEmpty()) {
                binding.jbuserBindPhoneHasBindContainer.visibility = View.GONE
                binding.jbuserBindPhoneNoBindContainer.visibility = View.VISIBLE
            } else {
                binding.jbuserBindPhoneHasBindContainer.visibility = View.VISIBLE
                binding.jbuserBindPhoneNoBindContainer.visibility = View.GONE
                // Masks the fourth to seventh characters: "13812345678" becomes "138****5678".
                // `StringBuilder.replace` throws if the phone is shorter than three characters.
                val hidePhone = StringBuilder(phone).replace(3, 7, "****")
                binding.jbuserBindPhonePhoneTextView.text = hidePhone
            }
        }
    }


    /**
     * Registered in a property initializer, which runs before the activity starts, as
     * `registerForActivityResult` requires.
     */
    val verifyLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The captcha's values, under the names JBVerifyActivity writes them; a cancel sends none.
        val data = if (it.resultCode == RESULT_OK) it.data else null
        // A cancelled or failed captcha gives null for both strings, so `sendSmsCode` shows the
        // failure toast.
        sendSmsCode(data?.getStringExtra("extra_random_str"), data?.getStringExtra("extra_ticket_str"))
    }

    fun sendSmsCode(random: String?, ticket: String?) {
        val phone = binding.jbuserBindPhonePhoneEditText.text?.toString()?.trim()
        // The number is not re-validated here; it only has to be non-empty along with both captcha
        // strings.
        if (phone.isNullOrEmpty() || random.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            AppHelpers.showToast("验证码获取失败，请稍后重试")
            return
        }
        PhoneAccountActions.sendSmsCode(phone, random, ticket, BindSmsCodeCallback(viewModel))
    }

    /**
     * Counts down 60 seconds in one-second ticks. Whole seconds come from integer division, so
     * 59,400 ms shows as "59s". Both callbacks touch views only while `isActive()` is true.
     */
    @JvmField val countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            if (isActive()) {
                binding.jbuserPhoneChangeSmscodeGetView.text = (millisUntilFinished / 1000).toString() + "s"
            }
        }

        override fun onFinish() {
            if (isActive()) {
                setSmsButtonEnabled(true)
            }
        }
    }

    /**
     * Disabling only greys the button and leaves its text to the countdown. Enabling restores the
     * blue color and the original "get code" label.
     */
    fun setSmsButtonEnabled(enabled: Boolean) {
        binding.jbuserPhoneChangeSmscodeGetView.isEnabled = enabled
        binding.jbuserPhoneChangeSmscodeGetView.setTextColor(
            ResourceUtils.getColor2(if (enabled) R.color.jbuser_common_blue_color else R.color.jbuser_thirdly_text_color)
        )
        if (!enabled) {
            return
        }

        binding.jbuserPhoneChangeSmscodeGetView.setText(R.string.jbuser_login_get_smscode_string)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile on every resume, so a number changed on the change-phone screen is
        // reflected when the user returns.
        viewModel.accountProfile.postValue(ChartUtils.getCurrentAccountProfile())
    }

    override fun onReleaseResources() {
        // Stops the countdown so later ticks cannot reach the released views.
        countDownTimer.cancel()
    }

    /**
     * Looks up every required view by id. When a lookup fails, `id` still holds the id of the
     * missing view, and its resource name goes into the exception message.
     */
    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityBindPhoneBinding {
        val view = inflater.inflate(R.layout.jbuser_activity_bind_phone, null, false)
        // 逐个查找布局中的控件，缺少任意一个时抛出异常
        var id = R.id.jbuser_bind_phone_confirm_button
        val confirmButton = ViewBindings.findChildViewById<JBUIRoundTextView>(view, id)
        if (confirmButton != null) {
            id = R.id.jbuser_bind_phone_has_bind_container
            val hasBindContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (hasBindContainer != null) {
                id = R.id.jbuser_bind_phone_no_bind_container
                val noBindContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (noBindContainer != null) {
                    id = R.id.jbuser_bind_phone_phone_edit_text
                    val phoneEditText = ViewBindings.findChildViewById<ClearEditText>(view, id)
                    if (phoneEditText != null) {
                        id = R.id.jbuser_bind_phone_phone_text_view
                        val phoneTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (phoneTextView != null) {
                            id = R.id.jbuser_bind_phone_smscode_edit_text
                            val smscodeEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                            if (smscodeEditText != null) {
                                id = R.id.jbuser_bind_phone_status_view_holder
                                val statusViewHolder = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                if (statusViewHolder != null) {
                                    id = R.id.jbuser_bind_phone_title_back_view
                                    val titleBackView = ViewBindings.findChildViewById<JBUIAlphaImageView>(view, id)
                                    if (titleBackView != null) {
                                        id = R.id.jbuser_bind_phone_title_title_view
                                        // The title view must exist but is not kept in the
                                        // binding.
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            id = R.id.jbuser_phone_change_smscode_get_view
                                            val smscodeGetView = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (smscodeGetView != null) {
                                                // The inflated root must be a `LinearLayout`; any
                                                // other root type throws `ClassCastException`.
                                                return JbuserActivityBindPhoneBinding(
                                                    view as LinearLayout, confirmButton, hasBindContainer,
                                                    noBindContainer, phoneEditText, phoneTextView, smscodeEditText,
                                                    statusViewHolder, titleBackView, smscodeGetView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val defaultIndex = 0
    }

    // ========================= 沉浸式状态栏支持 =========================
    override fun getStatusBarTarget(): View {
        // The status bar is drawn over this placeholder view at the top of the layout.
        return binding.jbuserBindPhoneStatusViewHolder
    }

    override fun isStatusBarLight(): Boolean = true
}
