/*
 * Gson maps snake_case JSON keys through SerializedName. startTime has no annotation, so Gson
 * matches it by its own field name.
 */
package com.zalnevan.weather.module.cloud.objects

import java.io.Serializable

data class Minutely(
        @com.google.gson.annotations.SerializedName("h5_url")
        private val h5Url: String?,
        @com.google.gson.annotations.SerializedName("key_point")
        val keyPoint: String?,
        @com.google.gson.annotations.SerializedName("precipitation_2h")
        val precipitation2h: List<Float>?,
        private val startTime: Long
) : Serializable
