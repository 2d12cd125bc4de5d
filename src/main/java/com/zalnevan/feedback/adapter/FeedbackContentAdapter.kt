/*
 * Adapter for feedback comments that can wrap the rows with an optional header view and footer
 * view supplied from outside. getItemCount adds one row for each view present, and getItemViewType
 * marks position 0 as the header (1), the last position as the footer (2) and everything else as
 * content (0). onCreateViewHolder wraps the given header or footer view and inflates a layout only
 * for content rows. onBindViewHolder turns a position into an entity index by removing the header
 * offset, then fills the text, the image slots and the optional reply.
 */
package com.zalnevan.feedback.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.feedback.R
import com.zalnevan.feedback.objects.FeedbackContentEntity
import app.image.ImageLoader

internal class FeedbackContentAdapter(val mContext: Context) :
    RecyclerView.Adapter<FeedbackContentAdapter.FeedbackContentViewHolder>() {
    /**
     * Assigned from outside; null counts as zero content rows.
     */
    var entities: List<FeedbackContentEntity>? = null
    var headerView: View? = null
    var footerView: View? = null

    override fun getItemCount(): Int {
        var size = entities?.size ?: 0
        if (headerView != null) {
            size++
        }
        if (footerView != null) {
            size++
        }
        return size
    }

    /**
     * Example: no header, a footer and 3 entities give itemCount 4, with positions 0 to 2 as type
     * 0 and position 3 as type 2.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 && headerView != null -> {
            1
        }

        position == itemCount - 1 && footerView != null -> {
            2
        }

        else -> {
            0
        }
    }

    /**
     * With a header, position 0 maps to null and position 3 maps to index 2. Any index outside
     * entities, such as the footer's, also becomes null, so the header and footer holders are
     * never bound.
     */
    override fun onBindViewHolder(holder: FeedbackContentViewHolder, position: Int) {
        // Map the adapter position to a data index, skipping the header item
        var rawPosition: Int? = null
        if (headerView != null && position == 0) {
            rawPosition = null
        } else {
            rawPosition = when {
                position <= 0 -> 0
                else -> when (headerView == null) {
                    true -> position
                    false -> position - 1
                }
            }.let {
                if (it >= 0 && it < (entities?.size ?: 0)) {
                    it
                } else {
                    null
                }
            }
        }
        (if (rawPosition == null) null else entities?.get(
            rawPosition
        ))?.let { entity ->
            holder.contentView?.text = entity.content
            holder.timeView?.text = entity.formatCreatedTime()
            if (entity.images.isNullOrEmpty()) {
                holder.imageContainer?.visibility = View.GONE
            } else {
                holder.imageContainer?.visibility = View.VISIBLE

                val imageHolderSize = holder.imageViews.size
                // Loops over the holder's slots, not over the images, so images beyond the slot
                // count are not shown. Empty slots are made INVISIBLE rather than GONE, so they
                // keep their space; with 4 slots and 2 images, slots 3 and 4 are hidden.
                for (i in 0 until imageHolderSize) {
                    val image = entity.images?.getOrNull(i)
                    if (image == null) {
                        holder.imageViews[i].visibility = View.INVISIBLE
                    } else {
                        holder.imageViews[i].visibility = View.VISIBLE

                        ImageLoader.load(
                            holder.imageViews[i],
                            image.imageUrl,
                            null,
                            R.mipmap.feedback_picture_error,
                            null
                        )
                    }
                }
            }

            // Both branches set the reply container's visibility on every bind, so a recycled
            // holder never keeps the previous item's reply.
            if (entity.replyContent == null) {
                holder.replyContainer?.visibility = View.GONE
            } else {
                holder.replyContainer?.visibility = View.VISIBLE
                holder.replyNameView?.text = entity.replyContent?.replier
                holder.replyTimeView?.text = entity.replyContent?.formatCreatedTime()
                holder.replyContentView?.text = entity.replyContent?.content
            }
        }
    }

    /**
     * Header and footer views are reused exactly as given rather than inflated; the !! cannot fail
     * here because getItemViewType returns 1 or 2 only when that view is non-null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackContentViewHolder =
        if (viewType == 1) {
            FeedbackContentViewHolder(headerView!!)
        } else if (viewType == 2) {
            FeedbackContentViewHolder(footerView!!)
        } else {
            FeedbackContentViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.feedback_content_list_item, parent, false)
            )
        }

    /**
     * findViewById returns null for ids that are missing, as in header or footer views, so these
     * fields may be null and are used with safe calls.
     */
    internal class FeedbackContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: TextView? =
            view.findViewById<TextView>(R.id.feedback_list_item_comment_content)

        val imageContainer = view.findViewById<View>(R.id.feedback_list_item_image_container)
        val imageViews = ArrayList<ImageView>()

        val timeView: TextView? = view.findViewById<TextView>(R.id.feedback_list_item_comment_time)
        val replyContainer = view.findViewById<View>(R.id.feedback_list_item_reply_container)
        val replyNameView = view.findViewById<TextView>(R.id.feedback_list_item_reply_name)
        val replyTimeView = view.findViewById<TextView>(R.id.feedback_list_item_reply_time)
        val replyContentView = view.findViewById<TextView>(R.id.feedback_list_item_reply_content)

        /**
         * Collects up to four image views in fixed order; that order decides which image index
         * fills which slot.
         */
        init {
            view.findViewById<ImageView>(R.id.feedback_list_item_image_view1)?.let {
                imageViews.add(it)
            }
            view.findViewById<ImageView>(R.id.feedback_list_item_image_view2)?.let {
                imageViews.add(it)
            }
            view.findViewById<ImageView>(R.id.feedback_list_item_image_view3)?.let {
                imageViews.add(it)
            }
            view.findViewById<ImageView>(R.id.feedback_list_item_image_view4)?.let {
                imageViews.add(it)
            }
        }
    }
}
