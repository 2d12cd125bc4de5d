/*
 * Shows a toast asking the user to connect and retry; it is posted to the main thread.
 */
package com.zalnevan.weather.module.widget.service

import app.ui.AppHelpers

/**
 * 说明：显示重试提示
 */
object ShowRetryToastTask : Runnable {

    override fun run() {
        AppHelpers.showToast("请连网后重试")
    }
}
