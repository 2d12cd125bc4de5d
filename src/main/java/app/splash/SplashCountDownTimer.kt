/*
 * Counts down the splash display for a SplashAdProcessor. On each tick it writes the rounded
 * seconds left into the processor's accessor view, and it calls notifyListener when time runs out.
 */
package app.splash

import android.os.CountDownTimer
import android.widget.TextView
import app.log2.AppLogger
import kotlin.math.roundToInt

class SplashCountDownTimer constructor(
    millisInFuture: Long,
    @JvmField val processor: SplashAdProcessor,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        AppLogger.debugWithTag(processor.logTag, "millisUntilFinished-->onFinish")
        processor.notifyListener()
    }

    override fun onTick(millisUntilFinished: Long) {
        try {
            processor.splashViews?.accessor?.let {
                // Rounds to the nearest second, so 4600 ms shows 5 and 4400 ms shows 4.
                val second = (millisUntilFinished / 1000f).roundToInt()
                (it as TextView).text = second.toString()
            }
        } catch (throwable: Throwable) {
            // 倒计时文字更新失败时忽略
        }
    }
}
