/*
 * Subclass of AppWidgetConfigure whose supportsMoreDay override returns true.
 */
package com.zalnevan.weather.module.widget.config

class AppWidgetConfigure4x2 : AppWidgetConfigure() {
    override fun supportsMoreDay(): Boolean = true
}
