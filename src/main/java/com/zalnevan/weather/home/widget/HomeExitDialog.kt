/*
 * Exit dialog that appears only when an ad for the "exit_dialog" placement loads.
 * requestAdvertiseAndShow builds an AdRotation from the ad policy, creates the ad view and
 * requests an ad. If the request succeeds, it shows the dialog, records the time and schedules an
 * automatic dismiss. onInitializeView then puts that ad view into its container, so the ad view
 * must exist before the dialog's view is built. The confirm, cancel and close controls, and the
 * ad's close and click callbacks, all dismiss the dialog. onDestroy releases the ad view.
 */
package com.zalnevan.weather.home.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings

import app.ui.DisplayUtils
import com.zalnevan.weather.advertise.concrete.AppExitAdvertiseView
import com.zalnevan.weather.databinding.AppExitDialogViewBinding
import com.dordenia.common.app.KiiBaseDialog

import ad.AdRotation
import ad.config.AdConfigManager
import adlistener.AdvertiseListener
import app.ui.click.ThrottledClickListener
import app.log2.AppLogger
import app.prefs.AppPreferences

import dranerel.weather.R

class HomeExitDialog : KiiBaseDialog<AppExitDialogViewBinding>() {

    /**
     * Created in requestAdvertiseAndShow, added to the layout in onInitializeView and released in
     * onDestroy.
     */
    private var mAppExitAdView: AppExitAdvertiseView? = null
    private var mOnConfirmListener: View.OnClickListener? = null
    /**
     * Shared by the cancel button and the close icon.
     */
    private var mOnCancelListener: View.OnClickListener? = null
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The dialog width is DisplayUtils.screenWidth() minus twice DisplayUtils.dpToPx(26f), truncated to Int.
     */
    override fun getDialogWidth(): Int {
        return (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(26f) * 2).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAppExitAdView?.release()
    }

    /**
     * Calls super first, then forwards to the dismiss listener; this runs on every dismiss path,
     * including the ad callbacks and the timeout.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(dialog)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Each control dismisses first and then calls its listener; dismissAllowingStateLoss does
        // not fail if the host's state is already saved.
        binding.appExitDialogConfirmView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
                mOnConfirmListener?.onClick(v)
            }
        })

        binding.appExitDialogCancelView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
                mOnCancelListener?.onClick(v)
            }
        })
        // The close icon acts the same as cancel.
        binding.appExitCloseView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
                mOnCancelListener?.onClick(v)
            }
        })

        // If no ad view was created, the container stays empty.
        mAppExitAdView?.also {
            binding.appExitDialogAdvertiseContainer.addView(it)
        }
    }

    /**
     * Returns false without showing anything if activity is null, if no policy with a provider
     * exists, or if the rotation has no ads and no fallback. Otherwise it returns the ad request's
     * result and shows the dialog only when that result is true.
     */
    fun requestAdvertiseAndShow(activity: FragmentActivity?): Boolean {
        if (activity == null) return false
        val position = "exit_dialog"
        var rotation: AdRotation? = null
        if (position.isNotEmpty()) {
            val policy = AdConfigManager.instance.getAdvertisePolicy(position)
            if (policy != null && policy.hasProvider()) {
                rotation = AdRotation(policy, null)
            }
        }
        // A rotation is usable only if it has at least one ad or a fallback.
        if (rotation == null || (rotation.adList.isEmpty() && rotation.fallback == null)) {
            return false
        }
        mAppExitAdView = AppExitAdvertiseView(activity)
        mAppExitAdView?.setAdvertiseStrategy(rotation)
        // Closing or clicking the ad dismisses the dialog; an error thrown while dismissing is
        // logged instead of passed on.
        mAppExitAdView?.setAdvertiseListener(object : AdvertiseListener {
            override fun onClose() {
                try {
                    dismissAllowingStateLoss()
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }

            override fun onClick() {
                try {
                    dismissAllowingStateLoss()
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        })

        // Because the width is DisplayUtils.screenWidth() - 2 * DisplayUtils.dpToPx(26f), this margin works out to DisplayUtils.dpToPx(26f), up
        // to the Int truncation.
        val margin = ((DisplayUtils.screenWidth() - this.getDialogWidth()) / 2f)
        mAppExitAdView?.setMarginLeftRight(margin)
        // A missing ad view counts as a failed request.
        val ret = mAppExitAdView?.requestAdvertise() ?: false
        if (ret) {
            show(activity.supportFragmentManager, "app_exit_dialog")
            if (position.isNotEmpty()) {
                // Stores the show time under the key "sp_ad_key_exit_dialog".
                AppPreferences.instance.putLong(
                    "sp_ad_key_$position",
                    System.currentTimeMillis(),
                )
            }
            // close the dialog automatically after 30 seconds
            try {
                postRunnable({
                    // dismissSafely checks isAdded, so this does nothing if the dialog was already
                    // dismissed.
                    dismissSafely(this)
                }, 30 * 1000L)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        return ret
    }

    /**
     * Builds the binding by hand, looking up each required id in turn. missingId always holds the
     * id being checked, so the exception names the first view that is absent. The layout root must
     * be a LinearLayout for the cast to work.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): AppExitDialogViewBinding {
        val root =
            inflater.inflate(R.layout.app_exit_dialog_view, container, false)
        // When attachToRoot is true, container must be non-null.
        if (attachToRoot) container!!.addView(root)
        // id of the first required view that could not be found
        var missingId = R.id.app_exit_close_view
        val appExitCloseView = ViewBindings.findChildViewById<ImageView>(root, R.id.app_exit_close_view)
        if (appExitCloseView != null) {
            missingId = R.id.app_exit_dialog_advertise_container
            val appExitDialogAdvertiseContainer =
                ViewBindings.findChildViewById<FrameLayout>(root, R.id.app_exit_dialog_advertise_container)
            if (appExitDialogAdvertiseContainer != null) {
                missingId = R.id.app_exit_dialog_cancel_view
                val appExitDialogCancelView =
                    ViewBindings.findChildViewById<TextView>(root, R.id.app_exit_dialog_cancel_view)
                if (appExitDialogCancelView != null) {
                    missingId = R.id.app_exit_dialog_confirm_view
                    val appExitDialogConfirmView =
                        ViewBindings.findChildViewById<TextView>(root, R.id.app_exit_dialog_confirm_view)
                    if (appExitDialogConfirmView != null) {
                        missingId = R.id.app_exit_dialog_holder_view
                        val appExitDialogHolderView =
                            ViewBindings.findChildViewById<ImageView>(root, R.id.app_exit_dialog_holder_view)
                        if (appExitDialogHolderView != null) {
                            return AppExitDialogViewBinding(
                                root as LinearLayout,
                                appExitCloseView,
                                appExitDialogAdvertiseContainer,
                                appExitDialogCancelView,
                                appExitDialogConfirmView,
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    /**
     * Returns this so the setters can be chained before calling requestAdvertiseAndShow.
     */
    fun setNegativeClickListener(listener: View.OnClickListener?): HomeExitDialog {
        mOnCancelListener = listener
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): HomeExitDialog {
        mOnConfirmListener = listener
        return this
    }

    fun setDialogDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
    }

    companion object {
        /**
         * The isAdded check skips dismissal when the fragment is no longer attached.
         */
        private fun dismissSafely(dialog: HomeExitDialog) {
            if (dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
