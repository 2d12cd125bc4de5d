package com.zalnevan.uc.widget

import com.zalnevan.weather.home.module.main.widget.ClearEditText

/**
 * The user center's edit text with a clear button is the app's ClearEditText.
 */
typealias JBUserClearEditText = ClearEditText
