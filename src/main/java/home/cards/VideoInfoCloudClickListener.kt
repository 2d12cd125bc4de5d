/*
 * Opens the satellite cloud animation from the video info card. It first requires a network
 * connection, then gathers the non-empty frame URLs from the card's weather data. It then starts
 * VideoCloudActivity, adding the URLs under "frame_images" only when at least one exists.
 */
package home.cards

import android.content.Intent
import android.view.View
import app.ui.click.ThrottledClickListener
import app.ui.AppHelpers
import com.zalnevan.weather.home.module.main.card.impl.VideoInfoViewCard
import com.weather.video.VideoCloudActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils

/**
 * 播放卫星云图
 */
class VideoInfoCloudClickListener(val card: VideoInfoViewCard) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        if (!NetworkUtils.isNetworkConnected(card.context)) {
            AppHelpers.showToast("请连接网络")
            return
        }

        // A null anywhere in this chain skips the launch silently. A list that is present but
        // yields no URLs still opens the screen, just without frames.
        val sateliteInfo = card.mViewCardControl?.weatherData?.extra?.sateliteInfo
        if (sateliteInfo != null) {
            val imageList = ArrayList<String>()
            sateliteInfo.forEach {
                if (!it.url.isNullOrEmpty()) {
                    imageList.add(it.url!!)
                }
            }
            val context = card.context
            if (context != null) {
                val intent = Intent(context, VideoCloudActivity::class.java)
                if (imageList.isNotEmpty()) {
                    intent.putStringArrayListExtra("frame_images", imageList)
                }
                AppUtils.startActivitySafely(context, intent)
            }
        }
    }
}
