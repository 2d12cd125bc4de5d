/*
 * Integer resource IDs for the video module's drawables, held as compile-time constants in a class
 * that cannot be instantiated.
 */
package com.selbera.video;

public final class R$drawable {
    public static final int video_cloud_player_control_mask = 2131165574;
    public static final int video_cloud_player_seekbar_view = 2131165575;
    public static final int video_dialog_corner_background = 2131165576;
    public static final int video_shape_cancel_btn_bg = 2131165577;
    public static final int video_shape_confirm_btn_bg = 2131165578;

    private R$drawable() {
    }
}
