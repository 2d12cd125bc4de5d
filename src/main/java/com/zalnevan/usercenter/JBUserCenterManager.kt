package com.zalnevan.usercenter

import app.prefs.AppPreferences

/**
 * The user center as other modules see it.
 */
object JBUserCenterManager {
    @JvmStatic
    fun getAccountId(): String? = AppPreferences.getString("jb_user_center_current_account_id", null)
}
