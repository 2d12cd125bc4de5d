package com.zalnevan.usercenter

import com.dordenia.common.utils.ChartUtils

/**
 * The user center as other modules see it.
 */
object JBUserCenterManager {
    @JvmStatic
    fun getAccountId(): String? = ChartUtils.getCurrentAccountId()
}
