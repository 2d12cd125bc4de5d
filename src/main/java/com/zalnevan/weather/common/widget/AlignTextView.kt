/*
 * Draws plain String text itself so that each wrapped line except the last fills the view's width,
 * spreading the leftover width evenly between its characters. Text that is not a String, such as
 * spanned text, falls back to normal TextView drawing, and so does a view that has no layout yet.
 * The last line, and any line ending in a newline, is drawn left-aligned at paddingLeft.
 */
package com.zalnevan.weather.common.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AlignTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        val text: CharSequence = text
        // The manual drawing below uses only paint, so span styling would be lost; non-String text
        // goes to the superclass instead.
        if (text !is String) {
            super.onDraw(canvas)
            return
        }
        val textLayout: Layout = layout ?: run {
            super.onDraw(canvas)
            return
        }
        val lines = textLayout.lineCount
        for (i in 0 until lines) {
            // line baseline y position
            val baseLine = textLayout.getLineBaseline(i) + paddingTop
            val lineStart = textLayout.getLineStart(i)
            val lineEnd = textLayout.getLineEnd(i)
            var step: Float
            // The last line draws everything from its start to the end of the text and is never
            // stretched.
            if (i == textLayout.lineCount - 1) {
                step = paddingLeft.toFloat()
                canvas.drawText(this.text.subSequence(lineStart, this.text.length).toString(), step, baseLine.toFloat(), paint)
            } else {
                val line = text.substring(lineStart, lineEnd)
                val width = Layout.getDesiredWidth(text, lineStart, lineEnd, paint)
                // Number of gaps between characters: n characters give n-1 gaps, so "abcd" spreads
                // the leftover width over 3 gaps.
                val wordNum = line.length - 1
                if (line.isEmpty()) {
                    continue
                }
                step = paddingLeft.toFloat()
                // A one-character line has no gaps to divide the leftover width between, so it is
                // drawn as is.
                if (line.last() == '\n' || wordNum == 0) {
                    canvas.drawText(line, step, baseLine.toFloat(), paint)
                } else {
                    // Worked example: a 300 px view with 20 px padding on each side and 240 px of
                    // text leaves 20 px. Over 4 gaps, that adds 5 px per gap.
                    val leftWidth = measuredWidth - width - paddingLeft - paddingRight
                    val averageSpace = leftWidth / wordNum
                    line.forEach {
                        val tempText = it.toString()
                        val charWidth = Layout.getDesiredWidth(tempText, paint)
                        canvas.drawText(tempText, step, baseLine.toFloat(), paint)
                        // Each character advances by its own measured width plus the shared extra
                        // space.
                        step += charWidth + averageSpace
                    }
                }
            }
        }
    }
}
