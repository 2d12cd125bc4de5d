/*
 * Shows a confirmation dialog that collects an SMS code before a revoke is passed to a
 * RevokeListener. inflateBinding finds each required child view and throws with the resource name
 * of the first one missing. onInitializeView wires clicks on c, b and e, shows a masked phone
 * number and schedules the soft keyboard for f. The caller supplies the phone number, listener and
 * requested-sms flag through setters; the flag can also be set while the dialog is showing, and
 * then it takes effect at once. A 60-second SmsCodeCountDownTimer keeps e disabled and shows the
 * seconds left, then re-enables it.
 */
package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import app.ui.click.ThrottledClickListener
import app.ui.AppHelpers
import com.zalnevan.jbui.alpha.JBUIAlphaTextView
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout
import com.zalnevan.jbui.round.JBUIRoundLinearLayout
import com.zalnevan.jbui.round.JBUIRoundTextView
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserDialogRevokeConfirmBinding
import com.dordenia.common.app.KiiBaseDialog
import app.resource.util.ResourceUtils
import java.util.regex.Pattern

class JBUserCenterRevokeDialog :
    KiiBaseDialog<JbuserDialogRevokeConfirmBinding>() {

    /**
     * onRevokeConfirmed receives the non-empty text of f. onSmsCodeRequested fires on each
     * throttled click of e and carries no data. The countdown starts only through
     * setCurrentRequestedSms(true), not from that click.
     */
    interface RevokeListener {
        fun onRevokeConfirmed(smsCode: String)
        fun onSmsCodeRequested()
    }

    /**
     * One timer is reused for every countdown. startSmsCodeCountDownTimer cancels it before
     * starting, so a restart begins again at 60 seconds, and onDestroy cancels it.
     */
    private val mSmsCodeCountDownTimer = SmsCodeCountDownTimer()
    private var mCurrentPhoneNumber: String? = null
    /**
     * True from a code request until the countdown finishes. onInitializeView reads it, so a view
     * created after the request still starts with e disabled.
     */
    private var mCurrentRequestedSms: Boolean = false
    private var mRevokeListener: RevokeListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): JbuserDialogRevokeConfirmBinding {
        // Inflated with attachToRoot false, so the container is added to only when the caller
        // asks; in that case the container must be non-null or the !! throws.
        val root: View = inflater.inflate(R.layout.jbuser_dialog_revoke_confirm, container, false)
        if (attachToRoot) {
            container!!.addView(root)
        }
        // Id of the view currently being looked up, reported if it is missing.
        var id = R.id.jbuser_revoke_confirm_cancel_view
        val revokeConfirmCancelView =
            ViewBindings.findChildViewById<JBUIRoundTextView>(root, id)
        if (revokeConfirmCancelView != null) {
            id = R.id.jbuser_revoke_confirm_confirm_view
            val revokeConfirmConfirmView =
                ViewBindings.findChildViewById<JBUIRoundTextView>(root, id)
            if (revokeConfirmConfirmView != null) {
                id = R.id.jbuser_revoke_confirm_desc_view
                val revokeConfirmDescView =
                    ViewBindings.findChildViewById<TextView>(root, id)
                if (revokeConfirmDescView != null) {
                    id = R.id.jbuser_revoke_confirm_smscode_button
                    val revokeConfirmSmsCodeButton =
                        ViewBindings.findChildViewById<JBUIAlphaTextView>(root, id)
                    if (revokeConfirmSmsCodeButton != null) {
                        id = R.id.jbuser_revoke_confirm_smscode_container
                        val revokeConfirmSmsCodeContainer =
                            ViewBindings.findChildViewById<JBUIRoundLinearLayout>(root, id)
                        if (revokeConfirmSmsCodeContainer != null) {
                            id = R.id.jbuser_revoke_confirm_smscode_edittext
                            val revokeConfirmSmsCodeEditText =
                                ViewBindings.findChildViewById<AppCompatEditText>(root, id)
                            if (revokeConfirmSmsCodeEditText != null) {
                                id = R.id.jbuser_revoke_confirm_title_view
                                val revokeConfirmTitleView =
                                    ViewBindings.findChildViewById<TextView>(root, id)
                                if (revokeConfirmTitleView != null) {
                                    // The cast throws if the layout root is not a
                                    // JBUIRoundConstraintLayout.
                                    return JbuserDialogRevokeConfirmBinding(root as JBUIRoundConstraintLayout, revokeConfirmCancelView, revokeConfirmConfirmView, revokeConfirmDescView, revokeConfirmSmsCodeButton, revokeConfirmSmsCodeEditText)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's id, so the message
        // names exactly the missing view.
        val missingId: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    @SuppressLint("SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Focus goes to f so that showKeyboard has a focused target when it runs.
        binding.f.requestFocus()
        binding.c.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Dismisses only when the check accepted the code and the listener was called; on
                // empty input the dialog stays open and a toast is shown.
                if (dealWithRevokeConfirmAction()) {
                    dismissAllowingStateLoss()
                }
            }
        })
        binding.b.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.e.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                mRevokeListener
                    ?.apply {
                        val dialog = this@JBUserCenterRevokeDialog
                        val phoneNumber = dialog.mCurrentPhoneNumber
                        onSmsCodeRequested();
                    }
            }
        })
        // Masks the number only when it has 11 digits and starts with 1 followed by 3 to 9.
        // replaceRange(3, 7) replaces indices 3 to 6, so 13512345678 becomes 135****5678. Any
        // other value, or null, leaves an empty gap in the text.
        val phoneNumber = mCurrentPhoneNumber?.takeIf {
            it.isNotEmpty() && Pattern.compile("^1[3456789]\\d{9}$").matcher(it.trim()).matches()
        }?.replaceRange(3, 7, "****")
        binding.d.text = "我们已经向您的手机号${phoneNumber ?: ""}发送了验证码"

        // Show the keyboard for the sms code input shortly after the dialog appears.
        postRunnable({ showKeyboard(this) }, 100)

        // Applies a request made before the view existed, when setCurrentRequestedSms could not
        // yet update the views.
        if (mCurrentRequestedSms) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }

    /**
     * Returns true only when f holds non-empty text and the listener call did not throw.
     * runCatching is inline, so the returns inside it leave this function directly. The final
     * return false is reached only when an exception was caught.
     */
    private fun dealWithRevokeConfirmAction(): Boolean {
        if (!isDialogActive()) {
            return false
        }
        runCatching {
            val smsCode = binding.f.text?.toString()
            if (smsCode.isNullOrEmpty()) {
                AppHelpers.showToast("请输入正确的短信验证码")
                return false
            }
            // The listener runs before true is returned, so the host receives the code before the
            // dialog dismisses.
            return true.apply {
                mRevokeListener?.onRevokeConfirmed(smsCode)
            }
        }
        return false
    }

    fun setCurrentPhoneNumber(currentPhoneNumber: String?) {
        mCurrentPhoneNumber = currentPhoneNumber
    }

    fun setRevokeListener(revokeListener: RevokeListener?) {
        mRevokeListener = revokeListener
    }

    /**
     * Always stores the flag, but updates the views at once only while the dialog is active.
     * Passing false neither stops a running countdown nor re-enables e.
     */
    fun setCurrentRequestedSms(currentRequestedSms: Boolean) {
        mCurrentRequestedSms = currentRequestedSms
        if (isDialogActive() && currentRequestedSms) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }

    /**
     * Disabling only changes the color and leaves the text for onTick to overwrite. Enabling also
     * restores the get-code label.
     */
    private fun setSmsCodeButtonEnable(enable: Boolean) {
        if (isDialogActive()) {
            binding.e.isEnabled = enable;
            binding.e.setTextColor(if (enable) {
                ResourceUtils.getColor(R.color.jbuser_common_blue_color)
            } else {
                ResourceUtils.getColor(R.color.jbuser_thirdly_text_color)
            })
            if (enable) {
                binding.e.setText(R.string.jbuser_revoke_confirm_smscode_get);
            }
        }
    }

    private fun startSmsCodeCountDownTimer() {
        // Cancelling first keeps a second request from running two timers that both write to e.
        mSmsCodeCountDownTimer.cancel()
        mSmsCodeCountDownTimer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown once the dialog is destroyed.
        mSmsCodeCountDownTimer.cancel()
    }

    /**
     * Counts down 60 s in 1 s steps. It is an inner class so that its callbacks can reach binding
     * and mCurrentRequestedSms.
     */
    inner class SmsCodeCountDownTimer : CountDownTimer(60000L, 1000L) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            runCatching {
                if (isDialogActive()) {
                    // Integer division rounds down, so 42500 ms left shows as 42s.
                    val countDown = millisUntilFinished / 1000
                    binding.e.setText(countDown.toString() + "s")
                }
            }
        }

        override fun onFinish() {
            // Cleared before the view check, so the flag resets even when the dialog is no longer
            // active.
            mCurrentRequestedSms = false
            runCatching {
                if (isDialogActive()) {
                    setSmsCodeButtonEnable(true)
                }
            }
        }
    }

    companion object {
        /** DispatchRunnable case 3. */
        @JvmStatic
        fun showKeyboard(dialog: JBUserCenterRevokeDialog) {
            val context = dialog.context
            val editTextView = dialog.binding.f
            // Does nothing when the dialog has no context. runCatching ignores a failed service
            // lookup or cast.
            if (context != null && editTextView != null) {
                runCatching {
                    val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    val imm = systemService as InputMethodManager
                    // A flags value of 0 requests the keyboard with neither SHOW_IMPLICIT nor
                    // SHOW_FORCED.
                    imm.showSoftInput(editTextView, 0)
                }
            }
        }
    }
}
