package app.voice

import android.media.AudioManager

/** Losing the audio focus to another app stops the weather broadcast. */
internal object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            VoiceBroadcastManager.stopVoice()
        }
    }
}
