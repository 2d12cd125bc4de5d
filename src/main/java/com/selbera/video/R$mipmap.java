/*
 * Integer mipmap resource IDs for the video module's icons and backgrounds, held as compile-time
 * constants in a class that cannot be instantiated. None of the bindings reads them, and because
 * constant values are copied into callers, a changed value reaches other classes only after they
 * are recompiled.
 */
package com.selbera.video;

public final class R$mipmap {
    public static final int icon_cloud_next_frame = 2131558569;
    public static final int icon_cloud_pause = 2131558570;
    public static final int icon_cloud_play = 2131558571;
    public static final int icon_cloud_pre_frame = 2131558572;
    public static final int icon_cloud_seekbar_thumb = 2131558573;
    public static final int icon_tip_dialog_bottom_bg = 2131558660;
    public static final int icon_video_fullscreen = 2131558674;
    public static final int icon_video_no_fullscreen = 2131558675;
    public static final int icon_video_seekbar_thumb = 2131558676;
    public static final int icon_weather_video = 2131558677;
    public static final int icon_weather_video_bg = 2131558678;
    public static final int icon_wifi = 2131558680;
    public static final int nav_ic_back_white = 2131558734;
    public static final int video_dialog_wifi_image = 2131558754;

    private R$mipmap() {
    }
}
