/*
 * Shows a single load-more text row that fills the parent width. The view inflates its layout into
 * itself, checks that the text view is present and wraps it in a
 * FeedbackLoadMoreViewLayoutBinding. A tap on the text goes to a LoadMoreClickListener built with
 * this view.
 */
package com.zalnevan.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.zalnevan.feedback.R
import com.zalnevan.feedback.databinding.FeedbackLoadMoreViewLayoutBinding

import listeners.LoadMoreClickListener
import app.callbacks.LoadMoreCallback

class FeedbackLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = STATE_DEFAULT
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Default defStyle of 0, meaning no default style attribute is applied.
         */
        const val STATE_DEFAULT = 0
    }

    var loadMoreAction: LoadMoreCallback? = null
    val binding: FeedbackLoadMoreViewLayoutBinding

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val layout =
            LayoutInflater.from(context).inflate(R.layout.feedback_load_more_view_layout, this)
        // A missing text view throws with its resource name, so a broken layout fails at
        // construction rather than on first use.
        this.binding = layout.run {
            var id = R.id.feedback_load_more_text_view
            val loadMoreView = ViewBindings.findChildViewById<TextView>(this, id)
            if (loadMoreView == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + layout.resources.getResourceName(id)
                )
            }
            return@run FeedbackLoadMoreViewLayoutBinding(this@FeedbackLoadView, loadMoreView)
        }
        binding.loadMoreTextView.setOnClickListener(LoadMoreClickListener(this, 1))
    }

    /**
     * Sets the row text back to its load-more label. Like any view update, it belongs on the main
     * thread.
     */
    fun showLoadMoreText() {
        binding.loadMoreTextView.setText("加载更多")
    }

}
