package push

import app.log2.AppLogger
import com.mob.pushsdk.MobPushCallback

/**
 * Receives the push registration id that StatisticInitTask asks MobPush for, and logs it.
 */
object RegistrationIdReceiver : MobPushCallback<String?> {
    override fun onCallback(result: String?) {
        AppLogger.debugWithTag("mobpush", "MobPush RegistrationId: $result")
    }
}
