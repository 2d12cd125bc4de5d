/*
 * Binds content items of type IBasicCPUData from the Baidu mobads SDK into rows of item_news_info,
 * choosing between a three-image layout and a single big image, and between an ad footer and a
 * normal author and extra-text footer. onBindViewHolder casts the holder, hands the item to
 * bindItem and then reports an impression for the row. bindItem works in two passes: it first
 * writes the type, title, image URLs, author and extra text into adapter-level fields, then reads
 * those fields back to fill the holder's views. These fields are shared by every row and are
 * overwritten on each bind, so they only ever describe the most recently bound item.
 */
package com.zalnevan.weather.home.module.news

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.ChartUtils
import dranerel.weather.R
import java.util.NoSuchElementException
import app.news.NewsItemExposureTask
import app.log2.AppLogger

class NewsFlowItemAdapter(context: Context, list: List<*>?) : BaseRecyclerAdapter(context, list) {

    /**
     * Scratch values for the item being bound; they are set at the start of bindItem and read in
     * its second half, and they hold nothing per row.
     */
    var type: String? = null
    var title: String? = null
    var mainImageUrl: String? = null
    var secondImageUrl: String? = null
    var thirdImageUrl: String? = null
    var authorName: String? = null
    var extraText: String? = null

    /**
     * Each view is looked up once when the holder is created; every field is nullable and used
     * with ?., so a layout without one of these ids just skips that part.
     */
    class NewsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topTextView: TextView? = itemView.findViewById(R.id.top_text_view)
        var imageLeft: ImageView? = itemView.findViewById(R.id.image_left)
        var imageMid: ImageView? = itemView.findViewById(R.id.image_mid)
        var imageRight: ImageView? = itemView.findViewById(R.id.image_right)
        var imageBigPic: ImageView? = itemView.findViewById(R.id.image_big_pic)
        var videoPlay: ImageView? = itemView.findViewById(R.id.video_play)
        var bottomContainer: View? = itemView.findViewById(R.id.bottom_container)
        var bottomFirstText: TextView? = itemView.findViewById(R.id.bottom_first_text)
        var bottomSecondText: TextView? = itemView.findViewById(R.id.bottom_second_text)
        var dislikeIcon: ImageView? = itemView.findViewById(R.id.dislike_icon)

        // 广告部分
        var adDownloadIcon: ImageView? = itemView.findViewById(R.id.iv_news_ad_download)
        var bottomAdText: TextView? = itemView.findViewById(R.id.bottom_ad_text)
        var adDownloadVisitCount: TextView? = itemView.findViewById(R.id.bottom_ad_download_visit_count)
        var downloadButton: TextView? = itemView.findViewById(R.id.btn_download)
        var appDownloadContainer: View? = itemView.findViewById(R.id.app_download_container)
        var appName: TextView? = itemView.findViewById(R.id.app_name)
        var appVersion: TextView? = itemView.findViewById(R.id.app_version)
        var privacyLink: TextView? = itemView.findViewById(R.id.privacy_link)
        var permissionLink: TextView? = itemView.findViewById(R.id.permission_link)
        var appPublisher: TextView? = itemView.findViewById(R.id.app_publisher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_news_info, parent, false)
        return NewsItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as NewsItemViewHolder
        super.onBindViewHolder(vh, position)
        // A null item binds nothing and reports no impression.
        val itemData = getItem(position) as IBasicCPUData?
        itemData?.let { data ->
            try {
                // Binding and the impression report share one try block, so if binding throws, no
                // impression is reported and the error is only logged.
                bindItem(data, vh, position)
                // 上报曝光
                data.onImpression(vh.itemView)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }

    fun bindItem(data: IBasicCPUData, holder: NewsItemViewHolder?, position: Int) {
        // title 部分
        type = data.type
        title = data.title

        // 图像部分
        val imageUrls = data.imageUrls
        val smallImageUrls = data.smallImageUrls
        // Three or more small images select the three-image layout using the first three;
        // otherwise one big image comes from imageUrls[0] or, failing that, from thumbUrl. For
        // example, two small images plus one large URL give a big picture of the large URL.
        if (smallImageUrls != null && smallImageUrls.count() > 2) {
            mainImageUrl = smallImageUrls[0]
            secondImageUrl = smallImageUrls[1]
            thirdImageUrl = smallImageUrls[2]
        } else if (imageUrls != null && imageUrls.count() > 0) {
            mainImageUrl = imageUrls[0]
            // Blank second and third URLs are what later steer the view step to the big-picture
            // layout.
            secondImageUrl = ""
            thirdImageUrl = ""
        } else {
            mainImageUrl = data.thumbUrl
            secondImageUrl = ""
            thirdImageUrl = ""
        }

        // bottom 部分
        if ("ad".equals(type)) {
            authorName = data.brandName
            // An ad without a brand name shows a fixed fallback label instead.
            if (TextUtils.isEmpty(authorName)) {
                authorName = "精选推荐"
            }
            extraText = ""

            holder?.bottomAdText?.visibility = View.VISIBLE
            // App-download ads swap the normal footer for the app download container.
            holder?.bottomContainer?.visibility = if (data.isNeedDownloadApp) View.GONE else View.VISIBLE
            holder?.appDownloadContainer?.visibility = if (data.isNeedDownloadApp) View.VISIBLE else View.GONE

            if (data.isNeedDownloadApp) {
                holder?.adDownloadIcon?.visibility = View.VISIBLE
                // The shown count is a random number from 40000 to 100000 inclusive, drawn anew on
                // every bind, so it changes as the row is rebound.
                holder?.adDownloadVisitCount?.text = "" + try {
                    (40000..100000).random()
                } catch (ex: IllegalArgumentException) {
                    throw NoSuchElementException(ex.message)
                }
                holder?.adDownloadVisitCount?.visibility = View.VISIBLE
                holder?.downloadButton?.visibility = View.VISIBLE
            } else {
                holder?.adDownloadVisitCount?.visibility = View.GONE
                holder?.downloadButton?.visibility = View.GONE
                holder?.adDownloadIcon?.visibility = View.GONE
            }
        } else {
            // 普通内容
            holder?.bottomAdText?.visibility = View.GONE
            // Every ad view is hidden explicitly because the holder may be reused from an ad row.
            holder?.adDownloadVisitCount?.visibility = View.GONE
            holder?.downloadButton?.visibility = View.GONE
            holder?.appDownloadContainer?.visibility = View.GONE
            holder?.adDownloadIcon?.visibility = View.GONE
            holder?.bottomContainer?.visibility = View.VISIBLE
            // Reset here so that types other than news, image or video show no footer text.
            authorName = ""
            extraText = ""

            if ("news".equals(type)) {
                authorName = data.author
                extraText = ""
            } else if ("image".equals(type)) {
                authorName = data.author
                extraText = ""
            } else if ("video".equals(type)) {
                authorName = data.author
                val playcounts = data.playCounts
                val playText = StringBuilder("播放: ")
                // Negative counts show 0 and counts under 10000 show the raw number; larger counts
                // show whole tens of thousands plus one digit for the remaining thousands. For
                // example, 123456 gives 12.3 followed by the unit, 120000 gives 12 with no
                // decimal, and 120500 gives 12.0 because the remainder 500 is above zero but under
                // 1000.
                if (playcounts < 0) {
                    playText.append(0)
                } else if (playcounts < 10000) {
                    playText.append(playcounts)
                } else {
                    playText.append(playcounts / 10000)
                    if (playcounts % 10000 > 0) {
                        playText.append(".")
                        playText.append(playcounts % 10000 / 1000)
                    }
                    playText.append("万")
                }

                extraText = playText.toString()
            }
        }

        // Without a holder, only the adapter fields are updated.
        if (holder == null) {
            return
        }

        try {
            val isAd = "ad".equals(type)
            // True for the "video" content type, and this is what shows the play icon below.
            val isVideoAd = "video".equals(type)

            // title 部分
            if (TextUtils.isEmpty(title)) {
                holder.topTextView?.visibility = View.GONE
            } else {
                holder.topTextView?.visibility = View.VISIBLE
                holder.topTextView?.text = title
            }

            // image 部分
            if (!TextUtils.isEmpty(secondImageUrl) && !TextUtils.isEmpty(thirdImageUrl)) {
                holder.imageLeft?.let { imageView ->
                    ChartUtils.loadImage(imageView, mainImageUrl, null, null)
                }
                holder.imageMid?.let { imageView ->
                    ChartUtils.loadImage(imageView, secondImageUrl, null, null)
                }
                holder.imageRight?.let { imageView ->
                    ChartUtils.loadImage(imageView, thirdImageUrl, null, null)
                }
                holder.imageBigPic?.visibility = View.GONE
                holder.imageLeft?.visibility = View.VISIBLE
                holder.imageMid?.visibility = View.VISIBLE
                holder.imageRight?.visibility = View.VISIBLE
            } else {
                holder.imageBigPic?.visibility = View.VISIBLE
                holder.imageBigPic?.let { imageView ->
                    ChartUtils.loadImage(imageView, mainImageUrl, null, null)
                }
                holder.imageLeft?.visibility = View.GONE
                holder.imageMid?.visibility = View.GONE
                holder.imageRight?.visibility = View.GONE
            }

            // video 部分
            holder.videoPlay?.visibility = if (isVideoAd) View.VISIBLE else View.GONE

            // bottom 部分
            if (TextUtils.isEmpty(authorName)) {
                // An empty author hides the first footer text rather than leaving a blank gap.
                holder.bottomFirstText?.visibility = View.GONE
            } else {
                holder.bottomFirstText?.visibility = View.VISIBLE
                holder.bottomFirstText?.text = authorName
            }

            if (TextUtils.isEmpty(extraText)) {
                holder.bottomSecondText?.visibility = View.GONE
            } else {
                holder.bottomSecondText?.visibility = View.VISIBLE
                holder.bottomSecondText?.text = extraText
            }

            // 不喜欢事件
            holder.dislikeIcon?.setOnClickListener(NewsItemExposureTask(this, position))
        } catch (e: Throwable) {
            // Any failure while filling the views is logged, which leaves the row partly bound.
            AppLogger.e("Utils.runSafety", e)
        }
    }

}
