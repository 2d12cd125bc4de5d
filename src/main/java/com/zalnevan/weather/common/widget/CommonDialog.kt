/*
 * Builds a two-button dialog through chained setters, each of which stores a value and returns the
 * same instance. onInitializeView then applies those values to the views. The title and both
 * button labels fall back to string resources when left null, while the content is shown as given.
 * Button clicks are throttled and forwarded to the caller's listeners, and the dialog never
 * dismisses itself, so a listener has to close it.
 */
package com.zalnevan.weather.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.DialogCommonStyleLayoutBinding
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R
import app.resource.util.ResourceUtils

class CommonDialog : KiiBaseDialog<DialogCommonStyleLayoutBinding>() {

    /**
     * Null means "use the resource default". An empty string is shown as empty, unlike
     * CommonConfirmDialog, which also skips empty strings.
     */
    private var mTitleString: String? = null
    private var mContentString: String? = null
    private var mPositiveString: String? = null
    private var mNegativeString: String? = null

    private var mShowNegativeButton: Boolean = true

    /**
     * With no listener set, a click does nothing at all, including closing the dialog.
     */
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Listeners are looked up at click time, so setting them after the view is built still
        // works. The strings and visibility below are applied only once, here.
        binding.dialogProtocolPositiveView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                mPositiveClickListener?.onClick(v)
            }
        })
        binding.dialogProtocolNegativeView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                mNegativeClickListener?.onClick(v)
            }
        })

        binding.commonDialogTitleView.text = if (mTitleString != null) mTitleString else ResourceUtils.getString2(R.string.common_dialog_title_string)
        // Has no default, so a null content leaves the view empty.
        binding.commonDialogContentView.text = mContentString
        binding.dialogProtocolPositiveView.text = if (mPositiveString != null) mPositiveString else ResourceUtils.getString2(R.string.common_dialog_positive_string)
        binding.dialogProtocolNegativeView.text = if (mNegativeString != null) mNegativeString else ResourceUtils.getString2(R.string.common_dialog_negative_string)

        // Uses GONE rather than INVISIBLE, so the hidden negative button takes up no space.
        binding.dialogProtocolNegativeView.visibility = if (mShowNegativeButton) View.VISIBLE else View.GONE
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogCommonStyleLayoutBinding {
        // Inflates without attaching and adds the root by hand only when asked, so the root is not
        // added to the container twice.
        val root:View = inflater.inflate(R.layout.dialog_common_style_layout, container, false)
        if (attachToRoot) {
            container?.addView(root)
        }
        return DialogCommonStyleLayoutBinding.bind(root)
    }

    /**
     * Returns this so calls can chain, for example
     * CommonDialog().setTitleString(t).setShowNegativeButton(false).
     */
    fun setContentString(content: String?): CommonDialog {
        mContentString = content
        return this
    }

    fun setNegativeClickListener(listener: View.OnClickListener?): CommonDialog {
        mNegativeClickListener = listener
        return this
    }

    fun setNegativeString(content: String?): CommonDialog {
        mNegativeString = content
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): CommonDialog {
        mPositiveClickListener = listener
        return this
    }

    fun setPositiveString(content: String?): CommonDialog {
        mPositiveString = content
        return this
    }

    fun setShowNegativeButton(show: Boolean): CommonDialog {
        mShowNegativeButton = show
        return this
    }

    fun setTitleString(content: String?): CommonDialog {
        mTitleString = content
        return this
    }
}
