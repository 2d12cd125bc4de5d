/*
 * Shows a small dialog holding a single message: the caller stores the text first, and it is
 * copied into the inflated layout's center text view when the view is initialized.
 */
package com.dordenia.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.databinding.CommonToastTipLoadingLayoutBinding

class LoadingToast : KiiBaseDialog<CommonToastTipLoadingLayoutBinding>() {

    private var mMessageText: String? = null

    /**
     * Only stores the text, and onInitializeView is the only place it is read, so set it before
     * the view is built; a later call leaves a shown view unchanged.
     */
    fun setToastTips(text: String?) {
        mMessageText = text
    }

    /**
     * WRAP_CONTENT makes the dialog as wide as its message rather than a set width.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): CommonToastTipLoadingLayoutBinding {
        return CommonToastTipLoadingLayoutBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.commonToastTipCenterContent.text = mMessageText
    }
}
