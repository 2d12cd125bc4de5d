/*
 * Lists the kinds of ad response: unknown, image and two video variants.
 */
package com.zalnevan.weather.advertise.provider

enum class AdResponseType {
    /**未知类型*/
    AD_TYPE_UNKNOWN,
    /**图片广告*/
    AD_TYPE_IMAGE,
    /**视频广告*/
    AD_TYPE_VIDEO,
    AD_TYPE_VIDEO_NO_CB,
}
