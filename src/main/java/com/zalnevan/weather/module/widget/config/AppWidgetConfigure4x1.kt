/*
 * Subclass of AppWidgetConfigure whose supportsMoreDay override returns false.
 */
package com.zalnevan.weather.module.widget.config

class AppWidgetConfigure4x1 : AppWidgetConfigure() {

    override fun supportsMoreDay(): Boolean = false
}
