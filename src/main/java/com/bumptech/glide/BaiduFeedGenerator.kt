package com.bumptech.glide

import app.ui.AppHelpers

/** The Baidu feed renderer the provider holds; its gate tells whether the slot may show today. */
class BaiduFeedGenerator {
    companion object {
        /** false once the user has clicked dislike/close on the slot today (AppHelpers.isAdAllowedToday) */
        @JvmStatic
        fun canShowToday(adKey: String?): Boolean = AppHelpers.isAdAllowedToday(adKey)
    }
}
