/*
 * Maps the push-registration response through Gson field names. Only registerId can be read from
 * outside; every other field is private with no accessor, so its value lives only in the object
 * and its Java-serialized form.
 */
package com.zalnevan.weather.module.push

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * desc: 注册推送接口回参实体
 */
class RegPushResult : Serializable {

    /**
     * Null when the response lacks "reg_id"; only deserialization or this class can set it.
     */
    @SerializedName("reg_id")
    var registerId: String? = null
        private set

    @SerializedName("city_id")
    private var cityId: String? = null

    // 提醒时间
    @SerializedName("push_time_am")
    private var pushTimeAm: String? = null

    // 提醒时间
    @SerializedName("push_time_pm")
    private var pushTimePm: String? = null

    // 是否上午开启
    @SerializedName("enable_am")
    private var enableAm: String? = null

    // 是否下午开启
    @SerializedName("enable_pm")
    private var enablePm: String? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("updated_at")
    private var updatedAt: String? = null

    @SerializedName("location")
    private var location: String? = null
}
