/*
 * Shows an editing sheet prefilled with a current name, with confirm and cancel actions and the
 * soft keyboard raised. The caller should set the name and the listener before the view is
 * initialized, because onInitializeView reads the name only once. Confirm validates the text and
 * always dismisses. Only a non-empty name whose weighted length is 20 or less reaches the
 * listener. The keyboard request goes through the companion helper, which is scheduled after
 * setup.
 */
package com.zalnevan.uc.profile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.click.ThrottledClickListener
import app.ui.AppHelpers
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout
import com.zalnevan.jbui.round.JBUIRoundFrameLayout
import com.zalnevan.jbui.round.JBUIRoundTextView
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserDialogModifyNameBinding
import com.zalnevan.weather.home.module.main.widget.ClearEditText
import com.dordenia.common.app.KiiBaseDialog
import app.log2.AppLogger

class JBUserCenterModifyNameDialog : KiiBaseDialog<JbuserDialogModifyNameBinding>() {
    /**
     * Read only during onInitializeView; setting it afterwards does not change the field.
     */
    private var currentEditName: String? = null
    fun setCurrentEditName(userName: String?) {
        currentEditName = userName
    }

    interface ModifyNameListener {
        fun onNameConfirmed(newName: String)
    }

    private var modifyNameListener: ModifyNameListener? = null
    fun setModifyNameListener(listener: ModifyNameListener?) {
        modifyNameListener = listener
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Focus is taken first because showSoftInput acts on the focused view.
        binding.jbuserProfileModifyEditView.requestFocus()
        binding.jbuserProfileModifyConfirmView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dealWithModifyConfirmAction()
                // Dismissal happens even when validation shows a toast and returns early, so an
                // invalid name closes the dialog without any callback.
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserProfileModifyCancelView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        try {
            binding.jbuserProfileModifyEditView.setText(currentEditName)
            // A null name puts the cursor at 0; otherwise it goes after the last character, for
            // example "Tom" gives 3.
            binding.jbuserProfileModifyEditView.setSelection(currentEditName?.length ?: 0)
            // The keyboard request is handed to postRunnable with a 100 ms delay, after the text
            // and cursor are in place.
            postRunnable(Runnable { showSoftKeyboard(this@JBUserCenterModifyNameDialog) }, 100L)
        } catch (e: Throwable) {
            AppLogger.error("Utils.runSafety", e)
        }
    }

    /**
     * Same lookup chain as other bindings. The edit container and title view must exist, but they
     * are not passed into the binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): JbuserDialogModifyNameBinding {
        val view = layoutInflater.inflate(R.layout.jbuser_dialog_modify_name, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Holds the id of the view being looked up, so a missing one can be named in the error
        var missingId = R.id.jbuser_profile_modify_cancel_view
        val cancelView = ViewBindings.findChildViewById<JBUIRoundTextView>(view, missingId)
        if (cancelView != null) {
            missingId = R.id.jbuser_profile_modify_confirm_view
            val confirmView = ViewBindings.findChildViewById<JBUIRoundTextView>(view, missingId)
            if (confirmView != null) {
                missingId = R.id.jbuser_profile_modify_edit_container
                if (ViewBindings.findChildViewById<JBUIRoundFrameLayout>(view, missingId) != null) {
                    missingId = R.id.jbuser_profile_modify_edit_view
                    val editView = ViewBindings.findChildViewById<ClearEditText>(view, missingId)
                    if (editView != null) {
                        missingId = R.id.jbuser_profile_modify_title_view
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            return JbuserDialogModifyNameBinding(view as JBUIRoundConstraintLayout, cancelView, confirmView, editView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun dealWithModifyConfirmAction() {
        // An inactive dialog skips validation entirely; the click handler still dismisses
        // afterwards.
        if (!isDialogActive()) {
            return
        }
        try {
            val editable: Editable? = binding.jbuserProfileModifyEditView.text
            val newName = editable?.toString()
            // A null value and an empty string are both rejected with a toast, but a name made
            // only of spaces passes this check.
            if (newName.isNullOrEmpty()) {
                AppHelpers.showToast("昵称不能为空")
                return
            }
            // CJK ideographs count as two, every other character as one
            var length = 0
            // For example, "ab" followed by three ideographs weighs 2 + 6 = 8.
            for (ch in newName!!.toCharArray()) {
                if (ch.code in 19968..40869) {
                    length += 2
                } else {
                    length += 1
                }
            }

            // The limit of 20 allows ten ideographs or twenty other characters; eleven ideographs
            // weigh 22 and are rejected.
            if (length > 20) {
                AppHelpers.showToast("不能超过10个汉字，请重新设置")
                return
            }
            // The name is passed exactly as typed, without trimming.
            modifyNameListener?.onNameConfirmed(newName)
        } catch (e: Throwable) {
            // Any exception during validation is logged and the listener is not called.
            AppLogger.error("Utils.runSafety", e)
        }
    }

    companion object {
        /**
         * Returns without action when the dialog has no context. Otherwise it asks the input
         * method service to show the keyboard for the edit field, with no flags.
         */
        fun showSoftKeyboard(dialog: JBUserCenterModifyNameDialog) {
            val context = dialog.context
            val preferView: View? = dialog.binding.jbuserProfileModifyEditView
            if (context == null || preferView == null) {
                return
            }
            try {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(preferView, 0)
            } catch (e: Throwable) {
                AppLogger.error("Utils.runSafety", e)
            }
        }
    }
}
