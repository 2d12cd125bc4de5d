/*
 * Integer view IDs for the video module's layouts, held as compile-time constants. The binding
 * classes pass some of them to ViewBindings.findChildViewById, and to getResourceName when
 * building error messages.
 */
package com.selbera.video;

public final class R$id {
    /**
     * Java copies these constant values into every class compiled against them, so a changed value
     * reaches callers only after they are recompiled.
     */
    public static final int cloudSeekBar = 2131231060;
    public static final int cloud_video_back_button = 2131231061;
    public static final int cloud_video_loading_bar = 2131231062;
    public static final int cloud_video_top_control = 2131231063;
    public static final int ivCloudNextFrame = 2131231452;
    public static final int ivCloudPlay = 2131231453;
    public static final int ivCloudPreFrame = 2131231454;
    public static final int ivFullScreen = 2131231455;
    public static final int iv_surface_view = 2131231471;
    public static final int lib_video_view_frame = 2131231576;
    public static final int llCloudBottomControl = 2131231595;
    public static final int plugin_layout = 2131231776;
    public static final int plugin_loading_progress = 2131231777;
    public static final int plugin_loading_text = 2131231778;
    public static final int plugin_tip_textview = 2131231779;
    public static final int rlCloudContainer = 2131231843;
    public static final int rlCloudPlay = 2131231844;
    public static final int rlFullScreen = 2131231845;
    public static final int rlVideoPlay = 2131231849;
    public static final int tvCloudFrameEnd = 2131232036;
    public static final int tvCloudFrameStart = 2131232037;
    /**
     * VideoActivityCloudPlayerBinding.bind looks this ID up, and a layout without it makes bind
     * throw.
     */
    public static final int video_cloud_player_container = 2131232104;
    /**
     * VideoDialogWifiTipsLayoutBinding.bind requires both button IDs and checks cancel first when
     * it names a missing view.
     */
    public static final int video_dialog_button_cancel_view = 2131232105;
    public static final int video_dialog_button_confirm_view = 2131232106;
    public static final int video_dialog_tips_content_view = 2131232107;
    public static final int video_dialog_tips_title_view = 2131232108;
    /**
     * VideoActivityVideoPlayerBinding.bind requires this ID in the same way as the cloud container
     * above.
     */
    public static final int video_video_player_container = 2131232110;
    public static final int weather_video_back_button = 2131232217;
    public static final int weather_video_back_text = 2131232218;
    public static final int weather_video_bottom_control = 2131232219;
    public static final int weather_video_fullscreen = 2131232220;
    public static final int weather_video_loading_bar = 2131232221;
    public static final int weather_video_play_pause_button = 2131232222;
    public static final int weather_video_seek_bar = 2131232223;
    public static final int weather_video_time_all = 2131232224;
    public static final int weather_video_time_current = 2131232225;
    public static final int weather_video_top_control = 2131232226;

    /**
     * The private constructor keeps the class a pure holder of constants.
     */
    private R$id() {
    }
}
