/*
 * Wraps the "minutely" JSON object; null when the key is absent.
 */
package com.zalnevan.weather.module.cloud.objects

data class MinutelyRainfallResult(
    @com.google.gson.annotations.SerializedName("minutely")
    val minutely: Minutely?
) : java.io.Serializable
