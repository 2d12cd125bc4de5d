package com.zalnevan.weather.module.widget.setting

import android.os.Bundle
import com.zalnevan.weather.module.widget.config.AppWidgetConfigure

/**
 * Widget settings from the personal centre: the widget configure screen (skin colour, transparency,
 * more days) for the widgets already placed, so no widget id is needed.
 */
class WidgetSettingActivity : AppWidgetConfigure() {

    override fun onParseArguments(bundle: Bundle?) = Unit

    override fun supportsMoreDay(): Boolean = true

    fun updateMoreDayVisibility(show: Boolean) = showMoreDays(show)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
