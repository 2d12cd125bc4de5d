package com.zalnevan.weather.common.rxevent

import java.io.Serializable

/**
 * 广告配置变化的事件
 */
class AdvertiseConfigChanged : Serializable
