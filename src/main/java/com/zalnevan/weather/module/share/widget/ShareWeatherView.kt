/*
 * A horizontal share bar that inflates its layout into itself and shows the three ShareType
 * entries in a three-column RecyclerView grid, plus a cancel view. Clicks on the grid items and on
 * the cancel view go to listener objects built around this view, and the host registers a
 * ShareClickListener through setOnShareViewClickListener. The adapter looks up each icon by
 * resource name at bind time.
 */
package com.zalnevan.weather.module.share.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import core.ListUtils

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.databinding.ViewShareWeatherBinding

import app.log2.AppLogger
import app.share.click.ShareTypeItemClickListener
import app.share.click.ShareWeatherClickListener

import dranerel.weather.R

/**
 * 分享栏 可以选择分享微信 保存图片和朋友圈
 */
class ShareWeatherView : LinearLayout {

    /**
     * Set in the three-argument constructor, which the other two constructors also reach, so it is
     * always set before use.
     */
    private lateinit var binding: ViewShareWeatherBinding

    /** 分享类型 */
    enum class ShareType(val iconRes: String, val shareName: String) {
        /**
         * iconRes is a mipmap resource name, resolved with getIdentifier at bind time, and
         * shareName is the label shown under the icon.
         */
        WECHAT("icon_share_wetchat", "微信"),
        WECHAT_MOMENTS("icon_share_pyq", "朋友圈"),
        SAVE_IMAGE("icon_share_save", "保存图片")
    }

    /**
     * Holds the grid adapter; ShareTypeItemClickListener is attached to it once the constructor
     * finishes.
     */
    internal var adapter: ShareViewAdapter? = null

    /** 点击监听器 */
    var shareClickListener: ShareClickListener? = null

    /**
     * Both shorter constructors pass null attrs and a zero style down, so all setup happens in one
     * place.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // The order of this list is the order of the cells in the grid, from left to right.
        val data = arrayListOf(
                ShareType.WECHAT,
                ShareType.WECHAT_MOMENTS,
                ShareType.SAVE_IMAGE
        )

        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // the single child of this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_share_weather, this, false)
        addView(view)
        binding = ViewShareWeatherBinding.bind(view)

        val itemClick = ShareWeatherClickListener(this)
        binding.viewShareCancelView.setOnClickListener(itemClick)
        adapter = ShareViewAdapter(context, data)

        // Three columns fit the three entries in a single row.
        binding.viewShareRv.layoutManager = GridLayoutManager(context, 3)
        binding.viewShareRv.adapter = adapter
        adapter?.itemClickListener = ShareTypeItemClickListener(this)
    }

    /**
     * 设置点击监听
     */
    fun setOnShareViewClickListener(listener: ShareClickListener?) {
        // Passing null removes the current listener.
        shareClickListener = listener
    }

    /**
     *  ShareViewAdapter 每个分享项的适配器
     */
    internal inner class ShareViewAdapter(context: Context, list: List<ShareType?>?) : BaseRecyclerAdapter(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_share_view, parent, false)
            return ShareViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast is safe because onCreateViewHolder only ever returns a ShareViewHolder.
            val viewHolder = holder as ShareViewHolder
            super.onBindViewHolder(viewHolder, position)

            // A null item leaves the row unbound rather than failing.
            val data: ShareType? = getItem(position) as ShareType?
            data?.let {
                try {
                    viewHolder.nameView?.text = data.shareName
                    val iconView = viewHolder.iconView
                    if (iconView != null) {
                        // 按名称查找mipmap中的图标资源
                        var resId: Int? = null
                        try {
                            val appContext = ListUtils.application.applicationContext
                            val resources: Resources? = appContext.resources
                            if (resources != null) {
                                // getIdentifier returns 0 when no mipmap with that name exists in
                                // the app package.
                                resId = resources.getIdentifier(data.iconRes, "mipmap", appContext.packageName)
                            }
                        } catch (e: Throwable) {
                            AppLogger.e("Utils.runSafety", e)
                        }
                        // Zero is passed when the lookup found nothing or threw, which leaves
                        // resId null.
                        iconView.setImageResource(resId ?: 0)
                    }
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        }

        /**
         * 分享的holder
         */
        private inner class ShareViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Both fields are nullable because findViewById returns null when the item layout
             * lacks the id, and the bind code checks for this.
             */
            var nameView: TextView? = null
            var iconView: ImageView? = null

            init {
                nameView = itemView.findViewById(R.id.item_tv_share_name)
                iconView = itemView.findViewById(R.id.item_iv_share_icon)
            }
        }
    }

    /**
     * 分享栏点击事件回调监听
     */
    interface ShareClickListener {
        /** 点击分享栏上的某种类型时的回调 */
        fun onShareClick(type: ShareType?)
        /**
         * Called for the cancel action; ShareImageActivity responds by closing itself.
         */
        fun onDismiss()
    }
}
