/*
 * Plays the weather video from the video info card. After the network check, it stops any voice
 * broadcast in progress so the two don't overlap. It then starts WeatherVideoActivity, passing the
 * source URL under "video_url".
 */
package home.cards

import android.content.Intent
import android.view.View
import app.ui.click.ThrottledClickListener
import app.ui.AppHelpers
import com.zalnevan.weather.home.module.main.card.impl.VideoInfoViewCard
import com.weather.video.WeatherVideoActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import core.ListUtils
import app.voice.VoiceBroadcastManager

/**
 * 播放天气视频
 */
class VideoInfoPlayClickListener(val card: VideoInfoViewCard) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        if (!NetworkUtils.isNetworkConnected(card.context)) {
            AppHelpers.showToast("请连接网络")
            return
        }

        val videoInfo = card.mViewCardControl?.weatherData?.extra?.videoInfo
        if (videoInfo != null) {
            // 开始播放视频前，关闭正在播放的语音
            if(VoiceBroadcastManager.isPlaying()) {
                VoiceBroadcastManager.stopVoice()
            }
            // Uses the application context rather than the card's, so the launch never depends on
            // the card still having a context.
            val context = ListUtils.application.applicationContext
            val url = videoInfo.srcUrl
            val intent = Intent(context, WeatherVideoActivity::class.java)
            // A null or empty srcUrl still starts the activity, only without the extra.
            if (!url.isNullOrEmpty()) {
                intent.putExtra("video_url", url)
            }
            AppUtils.startActivitySafely(context, intent)
        }
    }
}
