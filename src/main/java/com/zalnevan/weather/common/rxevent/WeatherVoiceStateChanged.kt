package com.zalnevan.weather.common.rxevent

import java.io.Serializable

/**
 * 天气语音状态变化的事件
 */
class WeatherVoiceStateChanged(val state: Int) : Serializable
