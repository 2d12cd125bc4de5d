package com.zalnevan.weather.common.rxevent

import java.io.Serializable

/**
 * 万年历信息请求完成的事件
 */
class LunarInfoRequestComplete : Serializable
