/*
 * Binds IBasicCPUData items into RecyclerView rows that all use one layout: onCreateViewHolder
 * inflates it, NewsItemViewHolder looks up its views once, and onBindViewHolder fetches the item,
 * calls bindNewsItem, then reports the impression. bindNewsItem works in two passes. First it
 * derives the title, up to three image URLs, a source label and an extra label into adapter
 * fields, and sets the ad-only views. Then it renders those fields into the holder. The fields are
 * scratch state shared by every bind, so each bind overwrites all of them before the render pass
 * reads them.
 */
package com.zalnevan.weather.home.module.main.news

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.baidu.mobads.nativecpu.IBasicCPUData
import core.ListUtils
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.library.ui.image.load.ext.loadImage

import dranerel.weather.R

class NewsFlowItemAdapter(context: Context, data: MutableList<out IBasicCPUData>?) :
        BaseRecyclerAdapter<IBasicCPUData,
                NewsFlowItemAdapter.NewsItemViewHolder>(context, data) {

    /**
     * These hold only the row currently being bound, not per-item data, so they are meaningful
     * only inside a bindNewsItem call.
     */
    private var contentType: String? = null
    private var title: String? = null
    private var firstImageUrl: String? = null
    private var secondImageUrl: String? = null
    private var thirdImageUrl: String? = null
    private var sourceName: String? = null
    private var extraInfo: String? = null

    /**
     * Every path through the first pass assigns title, all three image URLs, sourceName and
     * extraInfo, so nothing carries over from the item bound before. A null data returns at once
     * and leaves the recycled holder as it was.
     */
    fun bindNewsItem(data: IBasicCPUData?, holder: NewsItemViewHolder, position: Int) {
        data ?: return
        contentType = data.type //内容类型，视频video,图片image,图文news,广告推广信息ad
        title = data.title
        val images = data.imageUrls
        val smallImages = data.smallImageUrls
        // Image choice, in order: three or more small images give a three-image row; otherwise the
        // first large image is used, otherwise the cover thumb. Second and third are cleared to
        // empty in those last two cases, which later selects the single big picture. Example:
        // smallImageUrls of size 2 with imageUrls of size 1 picks imageUrls[0] alone.
        if (smallImages != null && smallImages.size > 2) {
            firstImageUrl = smallImages[0]
            secondImageUrl = smallImages[1]
            thirdImageUrl = smallImages[2]
        } else if (images != null && images.size > 0) {
            firstImageUrl = images[0]
            secondImageUrl = ""
            thirdImageUrl = ""
        } else {
            firstImageUrl = data.thumbUrl //封面图
            secondImageUrl = ""
            thirdImageUrl = ""
        }
        // Kotlin's equals with ignoreCase accepts a null receiver, so a null type matches nothing
        // here. It falls through to the non-ad branch with both bottom labels left null.
        if (contentType.equals("ad", true)) {
            sourceName = data.brandName //"品牌名"
            // An ad without a brand name still gets a fixed label, so bottomFirstText is shown for
            // every ad.
            if (TextUtils.isEmpty(sourceName)) {
                sourceName = "精选推荐"
            }
            extraInfo = ""
            holder.adTextView?.visibility = View.VISIBLE
            // Download ads swap the bottom row for appDownloadContainer, and other ads keep the
            // bottom row. Both views are set either way because a recycled holder may still carry
            // the previous item's state.
            holder.bottomContainer?.visibility = if (data.isDownloadApp) View.GONE else View.VISIBLE
            holder.appDownloadContainer?.visibility = if (data.isDownloadApp) View.VISIBLE else View.GONE
            if (data.isDownloadApp) {
                holder.adDownloadIcon?.visibility = View.VISIBLE
                holder.adDownloadVisitCount?.text = StringBuilder("").append((40000..100000).random()).toString()
                holder.adDownloadVisitCount?.visibility = View.VISIBLE
                holder.downloadButton?.visibility = View.VISIBLE
            } else {
                holder.adDownloadVisitCount?.visibility = View.GONE
                holder.downloadButton?.visibility = View.GONE
                holder.adDownloadIcon?.visibility = View.GONE
            }
        } else {
            // Rows are recycled, so every ad-only view an earlier ad may have shown is hidden here
            // and the bottom row restored.
            holder.adTextView?.visibility = View.GONE
            holder.adDownloadIcon?.visibility = View.GONE
            holder.adDownloadVisitCount?.visibility = View.GONE
            holder.downloadButton?.visibility = View.GONE
            holder.appDownloadContainer?.visibility = View.GONE
            holder.bottomContainer?.visibility = View.VISIBLE
            // Cleared first so a type other than news, image or video ends with both bottom labels
            // hidden.
            sourceName = null
            extraInfo = null
            when {
                contentType.equals("news", true) -> {
                    sourceName = data.author
                    extraInfo = ""
                }
                contentType.equals("image", true) -> {
                    sourceName = data.author
                    extraInfo = ""
                }
                contentType.equals("video", true) -> {
                    sourceName = data.author
                    val playCount = data.playCounts
                    extraInfo = StringBuilder("播放: ").apply {
                        if (playCount < 0) {
                            append(0)
                        } else if (playCount < 10000) {
                            append(playCount)
                        } else {
                            val prev = playCount / 10000
                            append(prev)
                            val next = playCount % 10000
                            if (next > 0) {
                                append(".")
                                append(next / 1000)
                            }
                            append("万")
                        }
                    }.toString()
                }
            }
        }
        holder ?: return
        // Failures while filling views are caught so one bad item cannot break the list. Stack
        // traces print only when ListUtils.debug is set.
        try {
            val isAd = contentType.equals("ad", true)
            val isVideo = contentType.equals("video", true)
            val titleView = holder.titleView
            val imageLeft = holder.imageLeft
            val imageMid = holder.imageMid
            val imageRight = holder.imageRight
            val imageBigPic = holder.imageBigPic
            val videoPlayIcon = holder.videoPlayIcon
            val bottomFirstText = holder.bottomFirstText
            val bottomSecondText = holder.bottomSecondText
            val dislikeIcon = holder.dislikeIcon
            if (TextUtils.isEmpty(title)) {
                titleView?.visibility = View.GONE
            } else {
                titleView?.visibility = View.VISIBLE
                titleView?.text = title
            }

            // The layout choice rests only on the second and third URLs: if either is empty, the
            // big picture shows firstImageUrl and the three small views are hidden.
            if (TextUtils.isEmpty(secondImageUrl) || TextUtils.isEmpty(thirdImageUrl)) {
                imageBigPic?.visibility = View.VISIBLE
                if (imageBigPic != null) {
                    imageBigPic.loadImage(firstImageUrl)
                }
                imageLeft?.visibility = View.GONE
                imageMid?.visibility = View.GONE
                imageRight?.visibility = View.GONE
            } else {
                if (imageLeft != null) {
                    imageLeft.loadImage(firstImageUrl)
                }
                if (imageMid != null) {
                    imageMid.loadImage(secondImageUrl)
                }
                if (imageRight != null) {
                    imageRight.loadImage(thirdImageUrl)
                }
                imageBigPic?.visibility = View.GONE
                imageLeft?.visibility = View.VISIBLE
                imageMid?.visibility = View.VISIBLE
                imageRight?.visibility = View.VISIBLE
            }
            videoPlayIcon?.visibility = if (isVideo) View.VISIBLE else View.GONE
            if (TextUtils.isEmpty(sourceName)) {
                bottomFirstText?.visibility = View.GONE
            } else {
                bottomFirstText?.visibility = View.VISIBLE
                bottomFirstText?.text = sourceName
            }
            if (TextUtils.isEmpty(extraInfo)) {
                bottomSecondText?.visibility = View.GONE
            } else {
                bottomSecondText?.visibility = View.VISIBLE
                bottomSecondText?.text = extraInfo
            }
            // A new listener replaces the previous one on every bind, carrying this adapter, the
            // holder and the position as of this bind.
            dislikeIcon?.setOnClickListener(NewsItemClickListener(this, holder, position))
        } catch (e: Throwable) {
            if (ListUtils.debug) e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: NewsItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = getItem(position)
        // A null item returns before binding, so the row keeps whatever it last showed.
        data ?: return
        // Exceptions from bindNewsItem's first pass, which runs outside its own try, land here and
        // skip the onImpression call.
        try {
            bindNewsItem(data, holder, position)
            data.onImpression(holder.itemView)
        } catch (e: Throwable) {
            if (ListUtils.debug) e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout's root params resolve against it.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_news_info, parent, false)
        return NewsItemViewHolder(itemView)
    }

    /**
     * Views are looked up once per holder into nullable fields. Every access in bindNewsItem goes
     * through ?. or a null check, so a layout lacking an id only skips that view.
     */
    class NewsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
        var imageLeft: ImageView? = null
        var imageMid: ImageView? = null
        var imageRight: ImageView? = null
        var imageBigPic: ImageView? = null
        var videoPlayIcon: ImageView? = null
        var bottomContainer: View? = null
        var bottomFirstText: TextView? = null
        var bottomSecondText: TextView? = null
        var dislikeIcon: ImageView? = null
        var adDownloadIcon: ImageView? = null
        var adTextView: TextView? = null

        // 下载类广告的下载相关数据
        var adDownloadVisitCount: TextView? = null
        var downloadButton: TextView? = null
        var appDownloadContainer: View? = null
        var appNameView: TextView? = null
        var appVersionView: TextView? = null
        var privacyLinkView: TextView? = null
        var permissionLinkView: TextView? = null
        var appPublisherView: TextView? = null

        init {
            titleView = itemView.findViewById(R.id.top_text_view)
            imageLeft = itemView.findViewById(R.id.image_left)
            imageMid = itemView.findViewById(R.id.image_mid)
            imageRight = itemView.findViewById(R.id.image_right)
            imageBigPic = itemView.findViewById(R.id.image_big_pic)
            videoPlayIcon = itemView.findViewById(R.id.video_play)
            bottomContainer = itemView.findViewById(R.id.bottom_container)
            bottomFirstText = itemView.findViewById(R.id.bottom_first_text)
            bottomSecondText = itemView.findViewById(R.id.bottom_second_text)
            dislikeIcon = itemView.findViewById(R.id.dislike_icon)
            adDownloadIcon = itemView.findViewById(R.id.iv_news_ad_download)
            adTextView = itemView.findViewById(R.id.bottom_ad_text)

            // 下载类广告的下载相关数据
            adDownloadVisitCount = itemView.findViewById(R.id.bottom_ad_download_visit_count)
            downloadButton = itemView.findViewById(R.id.btn_download)
            appDownloadContainer = itemView.findViewById(R.id.app_download_container)
            appNameView = itemView.findViewById(R.id.app_name)
            appVersionView = itemView.findViewById(R.id.app_version)
            privacyLinkView = itemView.findViewById(R.id.privacy_link)
            permissionLinkView = itemView.findViewById(R.id.permission_link)
            appPublisherView = itemView.findViewById(R.id.app_publisher)
        }
    }
}
