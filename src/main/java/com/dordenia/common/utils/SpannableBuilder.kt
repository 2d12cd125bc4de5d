/*
 * Builds styled text by appending pieces to one SpannableStringBuilder, each with its own optional
 * size, color and bold style. Calls chain because append returns this, and the finished text is
 * read from builder.
 */
package com.dordenia.common.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

class SpannableBuilder {

    val builder = SpannableStringBuilder()

    fun append(text: String?, textSize: Int? = null, @ColorInt textColor: Int? = null, isBold: Boolean? = null): SpannableBuilder {
        if(text.isNullOrEmpty()) {
            return this
        }
        // Spans cover only the new range: with "ab" already present, appending "cd" styles 2 until
        // 4, and EXCLUSIVE_EXCLUSIVE keeps later appends unstyled.
        val start = builder.length
        builder.append(text)
        if(textSize != null) {
            // true marks textSize as dp rather than pixels.
            builder.setSpan(AbsoluteSizeSpan(textSize, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if(textColor != null) {
            builder.setSpan(ForegroundColorSpan(textColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if(isBold == true) {
            builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun appendBold(text: String?): SpannableBuilder {
        return append(text = text, isBold = true)
    }
}
