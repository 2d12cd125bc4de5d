/*
 * Serializable news channel; Gson fills channelId from "id" and channelName from "name".
 */
package com.zalnevan.weather.home.module.news.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NewsChannel : Serializable {

    @SerializedName("id")
    val channelId: Int = 0

    @SerializedName("name")
    val channelName: String? = null

}
