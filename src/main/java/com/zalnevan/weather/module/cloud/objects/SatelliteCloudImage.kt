/*
 * Kotlin's @Transient marks bitmap as a JVM transient field. Both Java serialization and Gson's
 * default settings skip it, so only the JSON values persist.
 */
package com.zalnevan.weather.module.cloud.objects

import android.graphics.Bitmap

import java.io.Serializable

data class SatelliteCloudImage(
        @com.google.gson.annotations.SerializedName("coordinate")
        val coordinate: List<Double>?,
        @com.google.gson.annotations.SerializedName("image_time")
        private val imageTime: Int?,
        @com.google.gson.annotations.SerializedName("url")
        val url: String?,
        @Transient private val bitmap: Bitmap?
) : Serializable
