package com.zalnevan.weather.common.rxevent

import java.io.Serializable

/**
 * 运营需要立即刷新的事件
 */
class OperatorRefreshNowEvent : Serializable
