/*
 * Holds the image list read from the "images" JSON key, possibly null.
 */
package com.zalnevan.weather.module.cloud.objects

import java.io.Serializable

data class SatelliteCloudResult(
        @com.google.gson.annotations.SerializedName("images")
        val images: List<SatelliteCloudImage>?
) : Serializable
