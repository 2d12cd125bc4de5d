package com.zalnevan.weather.common.rxevent

import java.io.Serializable

/**
 * Package: com.zalnevan.weather.common.rxevent
 *
 * Description: 会员变化通知
 */
class EventUserVipChanged() : Serializable
