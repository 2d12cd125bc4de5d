/*
 * Shows a bottom-anchored sheet, as wide as the screen, with three choices: take a picture, pick a
 * picture, or cancel. inflateBinding builds the binding by checking that each required child
 * exists, and fails with the resource name of the first one that is missing. onInitializeView then
 * attaches throttled click handlers. The two picture options call the listener, if one is set, and
 * then dismiss; cancel only dismisses.
 */
package com.zalnevan.uc.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import app.ui.click.ThrottledClickListener
import app.ui.DisplayUtils
import com.zalnevan.jbui.alpha.JBUIAlphaTextView
import com.zalnevan.jbui.round.JBUIRoundLinearLayout
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserDialogModifyAvatarBinding
import com.dordenia.common.app.KiiBaseDialog

class JBUserCenterModifyAvatarDialog : KiiBaseDialog<JbuserDialogModifyAvatarBinding>() {
    interface ModifyAvatarListener {
        fun onTakePictureClick()
        fun onPickPictureClick()
    }

    /**
     * Optional; when it is null, tapping a picture option still closes the dialog but no callback
     * is made.
     */
    private var modifyAvatarListener: ModifyAvatarListener? = null

    fun setModifyAvatarListener(listener: ModifyAvatarListener?) {
        this.modifyAvatarListener = listener
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.jbuserProfileModifyCancelView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserProfileTakePicture.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // The listener is called first and the dialog is dismissed afterwards, in that
                // order.
                modifyAvatarListener?.onTakePictureClick()
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserProfilePickPicture.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                modifyAvatarListener?.onPickPictureClick()
                dismissAllowingStateLoss()
            }
        })

    }

    /**
     * The layout is inflated unattached and added by hand only when attachToParent is true; in
     * that case parent must be non-null or the !! throws. Lookups run in the order cancel, pick,
     * take, and the first one that fails skips the rest.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): JbuserDialogModifyAvatarBinding {
        val view = layoutInflater.inflate(R.layout.jbuser_dialog_modify_avatar, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Holds the id of the view being looked up, so a missing one can be named in the error
        var missingId = R.id.jbuser_profile_modify_cancel_view
        val cancelView = ViewBindings.findChildViewById<JBUIAlphaTextView>(view, missingId)
        if (cancelView != null) {
            missingId = R.id.jbuser_profile_pick_picture
            val pickView = ViewBindings.findChildViewById<JBUIAlphaTextView>(view, missingId)
            if (pickView != null) {
                missingId = R.id.jbuser_profile_take_picture
                val takeView = ViewBindings.findChildViewById<JBUIAlphaTextView>(view, missingId)
                if (takeView != null) {
                    // The root view is cast to JBUIRoundLinearLayout, so a layout with a different
                    // root throws ClassCastException.
                    return JbuserDialogModifyAvatarBinding(view as JBUIRoundLinearLayout, cancelView, pickView, takeView)
                }
            }
        }
        // missingId still holds the id whose lookup failed, so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Screen width together with bottom gravity lays the sheet along the bottom edge of the
     * display.
     */
    override fun getDialogWidth(): Int {
        return DisplayUtils.screenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.jbuser_JBPickerAnim
    }
}
