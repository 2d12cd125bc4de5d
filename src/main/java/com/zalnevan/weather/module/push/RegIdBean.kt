/*
 * Holds one push-registration record that Gson fills from JSON through the SerializedName keys;
 * outside code can read only regId, because every other field is private.
 */
package com.zalnevan.weather.module.push

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RegIdBean : Serializable {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("package_id")
    private var packageId: String? = null

    @SerializedName("reg_id")
    var regId: String? = null
        /**
         * With a private setter, regId is written only by reflection-based deserialization or by
         * code inside this class.
         */
        private set

    @SerializedName("city_id")
    private var cityId: String? = null

    @SerializedName("location")
    private var lonLat: String? = null

    @SerializedName("push_time")
    private var pushTime: String? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("updated_at")
    private var updatedAt: String? = null
}
