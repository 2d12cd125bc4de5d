/*
 * A Gson-mapped provider policy holding up to three provider names in order, a timeout for each,
 * and a probability. hasProvider tells ensureStrategy-style callers whether any name is usable.
 */
package com.zalnevan.weather.advertise.config.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdvertisePolicy : Serializable {

    @SerializedName("id")
    private val id: String? = null

    @SerializedName("prop")
    private val probability: Int = 100 // 机率

    @SerializedName("primary")
    private val primary: String? = null

    @SerializedName("secondary")
    private val secondary: String? = null

    @SerializedName("tertiary")
    private val tertiary: String? = null

    @SerializedName("primary_timeout")
    private val primaryTimeout: Int = 0

    @SerializedName("secondary_timeout")
    private val secondaryTimeout: Int = 0

    @SerializedName("tertiary_timeout")
    private val tertiaryTimeout: Int = 0

    fun getProbability(): Int = probability

    fun getPrimary(): String? = primary

    fun getSecondary(): String? = secondary

    fun getTertiary(): String? = tertiary

    fun getPrimaryTimeout(): Int = primaryTimeout

    fun getSecondaryTimeout(): Int = secondaryTimeout

    fun getTertiaryTimeout(): Int = tertiaryTimeout

    /**
     * 至少有一个 provider 非空时返回 true。
     */
    fun hasProvider(): Boolean {
        // Empty strings count as missing, so primary "" with secondary "x" returns true, while all
        // three null or empty returns false.
        return !primary.isNullOrEmpty() || !secondary.isNullOrEmpty() || !tertiary.isNullOrEmpty()
    }
}
