/*
 * Daily tip texts from Gson: a rain or snow tip and a temperature tip. Each tip has a title, a
 * message, a list of replacement values and a frame time. The temperature tip also carries
 * highest/lowest info and a change flag that two checks read.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 实况天气tips
 */
class DailyTips : Serializable {

    class HighestLowestInfo : Serializable {
        @SerializedName("msg")
        val infoMsg: String? = null

        @SerializedName("replaces")
        private val infoReplaces: List<String?>? = null

        @SerializedName("time")
        private val infoTime: Long = 0
    }


    /**
     * The frame time is stored in seconds, and its getter returns it in milliseconds.
     */
    class DailyTipsRain : Serializable {
        /**
         * 下雨标题
         */
        @SerializedName("title")
        val rainTitle: String? = null

        /**
         * 下雨内容
         */
        @SerializedName("msg")
        val rainMsg: String? = null

        /**
         * 变量集合
         */
        @SerializedName("replaces")
        val rainReplaces: List<String?>? = null

        /**
         * 帧播放时间点
         */
        @SerializedName("frame_time")
        val rainFrameTime: Long = 0L
            get() = field * 1000L
    }

    /**
     * tempFrameTime converts seconds to milliseconds in the same way as rainFrameTime.
     */
    class DailyTipsTemp : Serializable {
        /**
         * 气温标题
         */
        @SerializedName("title")
        val tempTitle: String? = null

        /**
         * 气温内容
         */
        @SerializedName("msg")
        val tempMsg: String? = null

        /**
         * 变量集合
         */
        @SerializedName("replaces")
        val tempReplaces: List<String?>? = null

        /**
         * 帧播放时间点
         */
        @SerializedName("frame_time")
        val tempFrameTime: Long = 0L
            get() = field * 1000L

        @SerializedName("highest_lowest")
        val highestLowestInfo: HighestLowestInfo? = null

        /**
         * 本日平均气温
         */
        @SerializedName("avg")
        private val tempAvg = 0

        /**
         * 气温变化：1增，-1降
         */
        @SerializedName("temp_flag")
        val tempFlag = 0

        /**
         * True only for -1. A flag of 0, or a missing flag, reads as neither falling nor rising.
         */
        fun isTempFalling(): Boolean {
            return tempFlag == -1
        }

        fun isTempRising(): Boolean {
            return tempFlag == 1
        }
    }

    /**
     * The JSON key snow_rain fills dailyTipsRain and temp fills dailyTipsTemp. Either one is null
     * when its key is absent.
     */
    @SerializedName("snow_rain")
    val dailyTipsRain: DailyTipsRain? = null

    @SerializedName("temp")
    val dailyTipsTemp: DailyTipsTemp? = null

    /**
     * 气温+天气详述
     */
    @SerializedName("msg")
    private val msg: String? = null

    /**
     * 气温+天气详述变量集合
     */
    @SerializedName("replaces")
    private val replaces: List<String?>? = null
}
