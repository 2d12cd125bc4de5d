/*
 * Dialog that shows a "baping" ad. requestAdvertiseAndShow builds the ad view from the configured
 * policy and starts loading it, and the dialog is shown only when the ad reports that it loaded.
 * onInitializeView then places that same view in the container, so the view must exist before show
 * runs. A load failure or an ad close dismisses the dialog, and onDestroy releases the ad.
 */
package com.zalnevan.weather.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import adlistener.AdvertiseListener
import ad.config.AdConfigManager
import ad.AdRotation
import com.zalnevan.weather.databinding.AppBapingDialogViewBinding
import com.zalnevan.weather.advertise.concrete.BaPingAdvertiseView
import core.ListUtils
import app.ui.click.ThrottledClickListener
import app.prefs.AppPreferences
import app.ui.DisplayUtils
import com.dordenia.common.app.KiiBaseDialog

/**
 *
 * Package: com.zalnevan.weather.home.widget
 *
 * Description: 请使用默认构造 -> requestAdvertiseAndShow
 */
class BaPingAdDialog() : KiiBaseDialog<AppBapingDialogViewBinding>() {

    /**
     * Set only by requestAdvertiseAndShow; a dialog instance created any other way keeps it null
     * and shows an empty container.
     */
    private var mAdvertiseView: BaPingAdvertiseView? = null

    /**
     * Screen width minus 32dp, truncated; for example, a 1080px screen at density 3 gives 1080 -
     * 96 = 984px.
     */
    override fun getDialogWidth(): Int = ((DisplayUtils.screenWidth() - DisplayUtils.dpToPx(32f))).toInt()

    override fun onDestroy() {
        super.onDestroy()
        mAdvertiseView?.destroyAdvertise()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): AppBapingDialogViewBinding {
        return AppBapingDialogViewBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.run {
            mAdvertiseView?.let {
                appBapingAdvertiseContainer.addView(it)
            }
            // Closing by hand also stores false under "enable_vip_dialog_in_interaction_key"
            // before dismissing.
            appBapingCloseView.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(safeView: View?) {
                    AppPreferences.putBoolean("enable_vip_dialog_in_interaction_key", false)
                    dismissAllowingStateLoss()
                }
            })
        }
    }


    /**
     * Returns the result of loadAdvertise, not whether the dialog is visible. It returns false
     * when the activity is null, when no policy with a provider exists, or when the rotation has
     * neither ads nor a fallback.
     */
    fun requestAdvertiseAndShow(activity: FragmentActivity?): Boolean {
        if (activity == null) return false

        val advertiseStrategy: AdRotation? = if ("baping".isEmpty()) null else {
            AdConfigManager.instance.getAdvertisePolicy("baping")?.takeIf { it.hasProvider() }?.let {
                (AdRotation(it, null))
            }
        }
        var dialogShowSuccess = false
        advertiseStrategy?.takeIf { it.adList.isNotEmpty() || it.fallback != null }?.let {
            mAdvertiseView = BaPingAdvertiseView(activity)
            mAdvertiseView?.setAdvertiseStrategy(it)
            mAdvertiseView?.setAdvertiseListener(object : AdvertiseListener {
                override fun onLoaded() {
                    // show can throw once the activity state is saved; such errors are caught and
                    // printed only when ListUtils.isDebug is true.
                    try {
                        show(activity.supportFragmentManager, "baping_ad_dialog")
                        // Records the show time under "sp_ad_key_interaction_new", the cool-down that
                        // HomePageActivity.tryShowInteractionAd checks.
                        AppPreferences.putLong("sp_ad_key_" + "interaction_new", System.currentTimeMillis())
                        // 展示 30 秒后自动关闭
                        postRunnable(
                            Runnable { dismissAllowingStateLoss() },
                            30000L
                        )
                    } catch (e: Throwable) {
                        if (ListUtils.isDebug) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailed() {
                    try {
                        this@BaPingAdDialog.dismissAllowingStateLoss()
                    } catch (e: Throwable) {
                        if (ListUtils.isDebug) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onClose() {
                    try {
                        this@BaPingAdDialog.dismissAllowingStateLoss()
                    } catch (e: Throwable) {
                        if (ListUtils.isDebug) {
                            e.printStackTrace()
                        }
                    }
                }
            })
            // Half of the width the dialog leaves free on screen, so the ad lines up with the
            // dialog's edges; with the numbers above, (1080 - 984) / 2 = 48px per side.
            val margin = (DisplayUtils.screenWidth() - getDialogWidth()) / 2f
            mAdvertiseView?.setMarginLeftRight(margin)
            dialogShowSuccess = mAdvertiseView?.loadAdvertise() == true
        }
        return dialogShowSuccess
    }

}
