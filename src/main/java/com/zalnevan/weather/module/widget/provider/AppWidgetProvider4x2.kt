/*
 * Widget provider that inherits all update handling from AppWidgetBaseProvider unchanged.
 */
package com.zalnevan.weather.module.widget.provider

class AppWidgetProvider4x2 : AppWidgetBaseProvider()
