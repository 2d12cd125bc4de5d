package app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.weather.module.voice.resource.VoiceResourceManager
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import org.json.JSONObject

/**
 * The app's service helpers: the switch config as loaded, a day's voice clips, the caller's stack frame for the
 * logger, the feedback board, and the dislike dialog's click.
 */
object AppServices : app.ad.csj.DislikeDialog.ClickCallback {

    /** the dislike dialog's click: the dialog has already closed itself and stored the dislike */
    override fun onClick() {}

    /** The whole switch config of this run. */
    @JvmField val switches = Switches

    object Switches {
        @Volatile var config: JSONObject? = null

        /** Keeps the switch config just loaded. */
        fun update(result: JSONObject?) {
            config = result
        }

        /** Whether the ad slot is on: as loaded this run, else as last saved. */
        fun isAdSlotOn(slot: String?): Boolean {
            val ads = config?.optJSONObject("ads") ?: return !slot.isNullOrEmpty() && app.prefs.AppPreferences.getBoolean("enable_advertise_${slot}_key", false)
            return ads.optInt(slot ?: return false, 0) == 1
        }
    }

    /**
     * The voice clips of a day's forecast, in the order they are spoken: the day's weather, the night's
     * when it differs, then the low and the high temperature. Clips missing from the voice pack are left out.
     */
    @JvmStatic fun dayVoiceClips(day: DailyWeather?): List<String>? {
        day ?: return null
        val clips = ArrayList<String>()
        clips.add(VoiceResourceManager.getTianqiVoicePath(day.conditionDay))
        if (!day.conditionNight.isNullOrEmpty() && day.conditionNight != day.conditionDay) {
            clips.add(VoiceResourceManager.getVoiceFileByName(day.conditionNight!!))
        }
        clips.add(VoiceResourceManager.getVoicePathByCode(day.tempNight))
        clips.add(VoiceResourceManager.getVoicePathByCode(day.tempDay))
        return clips.filter { it.isNotEmpty() }
    }

    /** The frame of the code that called the ChartUtils log method (null when there is none). */
    @JvmStatic fun callerFrame(): StackTraceElement? = Throwable().stackTrace.firstOrNull {
        it.className != AppServices::class.java.name && !it.className.startsWith("com.dordenia.common.utils.ChartUtils")
    }

    /** Opens the feedback board (留言板). */
    @JvmStatic fun openFeedback(context: Context) {
        val intent = Intent(context, FeedbackMainActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
