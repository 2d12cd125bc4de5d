/*
 * Contract for startup tasks that can start, release and take a channel, with a holder that
 * returns the Application from ListUtils.
 */
package app.init

import android.app.Application
import core.ListUtils

interface InitTask {
    fun start()
    fun release()
    fun setChannel(channel: String?)


    object ApplicationHolder {
        fun getApplication(): Application = ListUtils.application
    }
}
