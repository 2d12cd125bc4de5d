/*
 * Shows a dialog with cancel and confirm buttons, sized to the screen width minus 40 dp on each
 * side. Either button dismisses the dialog, allowing state loss, and then tells the optional
 * WifiTipListener which choice was made.
 */
package com.weather.lib_video.widget

import android.os.Bundle
import android.view.View
import com.weather.lib_video.R
import com.dordenia.common.app.BaseDialogFragment
import app.ui.DisplayUtils
import lib.view.core.click.ViewClickListener

class WifiTipDialog : BaseDialogFragment() {
    /**
     * A plain field, so after the framework recreates the fragment it is null until set again.
     */
    var listener: WifiTipListener? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_wifi_tip
    }

    override fun getDialogWidth(): Int {
        // E.g. a 1080 px wide screen at 3x density gives 1080 - 120 * 2 = 840 px.
        return (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(40f) * 2).toInt()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val cancel = view.findViewById<View>(R.id.tip_dialog_tv_cancel_play)
        val confirm = view.findViewById<View>(R.id.tip_dialog_tv_confirm_play)
        // The safe calls skip a button missing from the layout; dismissal is requested before the
        // listener runs.
        cancel?.setOnClickListener(
                object  : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        dismissAllowingStateLoss()
                        listener?.onCancel()
                    }
                }
        )
        confirm?.setOnClickListener(
                object  : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        dismissAllowingStateLoss()
                        listener?.onConfirm()
                    }
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {

    }


    interface WifiTipListener {
        fun onCancel()
        fun onConfirm()
    }
}
