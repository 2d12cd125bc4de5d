/*
 * Shows a consent dialog with a title, a body in which two agreement phrases are tappable links,
 * and agree/decline buttons. The caller sets the dialog type and the two click listeners on a new
 * instance. inflateBinding then builds the binding from four required TextViews. onInitializeView
 * wires the buttons to the stored listeners, picks every text by type, and marks the agreement
 * phrases with LinkSpan. A span's index in the phrase list decides which agreement page
 * WebViewActivity opens.
 */
package com.zalnevan.weather.entry.protocol

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.resource.util.ResourceUtils

import core.ListUtils

import com.zalnevan.weather.databinding.DialogProtocolStyleLayoutBinding
import com.zalnevan.weather.module.web.WebViewActivity
import com.dordenia.common.app.KiiBaseDialog

import dranerel.weather.R

import app.ui.click.ThrottledClickListener

class ProtocolDialog : KiiBaseDialog<DialogProtocolStyleLayoutBinding>() {

    companion object {
        /**
         * Default type; onInitializeView treats any value other than DIALOG_PROTOCOL_TYPE_STAY
         * like this one.
         */
        public const val DIALOG_PROTOCOL_TYPE_FIRST = 0

        /**
         * Switches to the continue title, the stay content and the agree-and-use / exit-app button
         * texts.
         */
        public const val DIALOG_PROTOCOL_TYPE_STAY = 1
    }

    /**
     * Read when the button is clicked, not captured at setup, so setting or clearing it later
     * still takes effect. Null makes the click do nothing.
     */
    private var mPositiveClickListener: View.OnClickListener? = null

    private var mNegativeClickListener: View.OnClickListener? = null

    /**
     * Read only in onInitializeView, so it must be set before the view is initialized.
     */
    private var mDialogType = DIALOG_PROTOCOL_TYPE_FIRST

    /**
     * Returns this so the call can be chained on a freshly created dialog.
     */
    fun setDialogType(dialogType: Int): ProtocolDialog {
        mDialogType = dialogType
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        mPositiveClickListener = listener
    }

    fun setNegativeClickListener(listener: View.OnClickListener?) {
        mNegativeClickListener = listener
    }

    /**
     * Inflates without attaching and adds the view to group only when attachToRoot is true. The
     * required TextViews are looked up in the order content, negative, positive, title, and the
     * first one missing stops the chain.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): DialogProtocolStyleLayoutBinding {
        val view = inflater.inflate(R.layout.dialog_protocol_style_layout, group, false)
        if (attachToRoot) {
            group?.addView(view)
        }
        // Tracks the id of the first required child view that is missing
        var missingId = R.id.dialog_protocol_content_view
        val contentView = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_protocol_content_view)
        if (contentView != null) {
            missingId = R.id.dialog_protocol_negative_view
            val negativeView = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_protocol_negative_view)
            if (negativeView != null) {
                missingId = R.id.dialog_protocol_positive_view
                val positiveView = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_protocol_positive_view)
                if (positiveView != null) {
                    missingId = R.id.dialog_protocol_title_view
                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_protocol_title_view)
                    if (titleView != null) {
                        // The root view is cast to LinearLayout, so the layout's root must be one.
                        return DialogProtocolStyleLayoutBinding(view as LinearLayout, contentView, negativeView, positiveView, titleView)
                    }
                }
            }
        }
        // For example, if the content and negative views exist but the positive view does not,
        // missingId last held the positive id, so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Clicks pass through ThrottledClickListener's filtering before being forwarded to the
        // stored listener, which may be null.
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
        // Type STAY swaps the title, the body and both button texts; the two agreement phrases are
        // the same for both types.
        var isForStay = mDialogType == DIALOG_PROTOCOL_TYPE_STAY
        var title: String? = ResourceUtils.getString(if (isForStay) R.string.dialog_protocol_title_continue else R.string.dialog_protocol_title)
        var contentTmp: String? = ResourceUtils.getString(if (isForStay) R.string.dialog_protocol_content_for_stay else R.string.dialog_protocol_content)
        var serviceAgreement: String? = ResourceUtils.getString(R.string.dialog_protocol_service_agreement)
        var privacyAgreement: String? = ResourceUtils.getString(R.string.dialog_protocol_privacy_agreement)
        var positiveText: String? = ResourceUtils.getString(if (isForStay) R.string.dialog_protocol_agree_and_use else R.string.dialog_protocol_agree)
        var negativeText: String? = ResourceUtils.getString(if (isForStay) R.string.dialog_protocol_exit_app else R.string.dialog_protocol_disagree)
        // Order matters: the vararg index becomes the LinkSpan type, 0 for the service agreement
        // and 1 for the privacy agreement.
        var spannableTmp = dealWithHighLightText(contentTmp, serviceAgreement, privacyAgreement)
        binding.dialogProtocolTitleView.text = title
        binding.dialogProtocolContentView.text = spannableTmp
        binding.dialogProtocolPositiveView.text = positiveText
        binding.dialogProtocolNegativeView.text = negativeText
        // Without LinkMovementMethod, taps on the ClickableSpans in the content would not reach
        // their onClick.
        binding.dialogProtocolContentView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Returns null for null or empty text, which leaves the content view blank. Each non-empty
     * phrase is spanned at its first occurrence only, and a phrase that is not found is skipped.
     * Example: in "Read A and B", phrase "B" starts at 11 with length 1, giving span 11 to 12.
     */
    private fun dealWithHighLightText(text: String?, vararg strings: String?): SpannableString? {
        if (text.isNullOrEmpty()) {
            return null
        }
        val spannable = SpannableString(text)
        strings.forEachIndexed { index, string ->
            if (string.isNullOrEmpty()) {
                return@forEachIndexed
            }
            val start = text.indexOf(string)
            if (start == -1) {
                return@forEachIndexed
            }
            val end = start + string.length
            spannable.setSpan(LinkSpan(index), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Type 0 opens the service agreement page and type 1 opens the privacy page, each with its own
     * title and the application context. Any other type does nothing on click.
     */
    class LinkSpan(type: Int) : ClickableSpan() {
        val linkType = type

        override fun onClick(widget: View) {
            if (linkType == 0) {
                var title = ResourceUtils.getString(R.string.web_title_protocol_service_agreement)
                WebViewActivity.start(ListUtils.application.applicationContext, "http://cdn.sample-host.example/weather/xieyi/userProtocal.html", title)
            } else if (linkType == 1) {
                var title = ResourceUtils.getString(R.string.web_title_protocol_privacy_agreement)
                WebViewActivity.start(ListUtils.application.applicationContext, "http://cdn.sample-host.example/weather/xieyi/secretProtocal.html", title)
            }
        }

        /**
         * Draws every linked phrase in one fixed color and removes the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#1A7DC2")
            ds.isUnderlineText = false
        }
    }

}
