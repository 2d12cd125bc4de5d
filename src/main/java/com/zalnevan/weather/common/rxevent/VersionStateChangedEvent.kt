package com.zalnevan.weather.common.rxevent

import java.io.Serializable

/**
 * 版本状态发生变化的事件
 */
class VersionStateChangedEvent : Serializable
