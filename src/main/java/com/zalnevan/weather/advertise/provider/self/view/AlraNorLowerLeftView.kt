/*
 * Inflates the self-owned native ad layout into this frame and exposes its view binding so callers
 * can fill it. Tapping the close view hides this whole view and then notifies the optional dismiss
 * listener.
 */
package com.zalnevan.weather.advertise.provider.self.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zalnevan.weather.databinding.AdvertiseSelfNativeViewBinding

import app.alranor.AdDismissListener

import dranerel.weather.R

/**
 * 自有广告布局
 */
class AlraNorLowerLeftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /** 关闭监听器 */
    private var dislikeListener: AdDismissListener? = null

    /** 广告名称标识 */
    private var advertiseNameKey: String? = null

    val binding: AdvertiseSelfNativeViewBinding

    init {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.advertise_self_native_view, this, false)
        addView(itemView)
        binding = AdvertiseSelfNativeViewBinding.bind(itemView)

        // The view goes GONE before dismiss() runs, so the listener already sees it hidden; with
        // no listener set, the tap only hides it.
        binding.advertiseNativeCloseView.setOnClickListener {
            visibility = View.GONE
            dislikeListener?.dismiss()
        }
    }

    fun setAdvertiseNameKey(advertiseNameKey: String?) {
        this.advertiseNameKey = advertiseNameKey
    }

    fun setDislikeListener(dislikeListener: AdDismissListener?) {
        this.dislikeListener = dislikeListener
    }
}
