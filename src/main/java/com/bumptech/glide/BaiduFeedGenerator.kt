package com.bumptech.glide

/** The Baidu feed renderer the provider holds; its gate tells whether the slot may show today. */
class BaiduFeedGenerator {
    companion object {
        /** false once the user has clicked dislike/close on the slot today (f_2.a) */
        @JvmStatic
        fun canShowToday(adKey: String?): Boolean = f_2.a(adKey)
    }
}
