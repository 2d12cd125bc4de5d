/*
 * Handles throttled clicks on the splash skip view. It reports the skip event and cancels the
 * processor's countdown so onFinish cannot notify again. Then it calls notifyListener to end the
 * splash.
 */
package app.splash

import android.view.View
import app.log2.AppLogger
import core.ListUtils
import app.ui.click.ThrottledClickListener
import com.dordenia.common.utils.ChartUtils

class SplashSkipListener constructor(
    @JvmField val processor: SplashAdProcessor
) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        try {
            ListUtils.sendEvent("kp_bd_djtg", "")
            ChartUtils.reportEvent("kp_bd_djtg", "")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
        processor.countDownTimer?.cancel()
        processor.notifyListener()
    }
}
