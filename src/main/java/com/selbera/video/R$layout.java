/*
 * Integer layout resource IDs held as constants; the binding classes pass the two activity layouts
 * and the Wi-Fi dialog layout to LayoutInflater.inflate.
 */
package com.selbera.video;

public final class R$layout {
    public static final int video_activity_cloud_player = 2131427600;
    public static final int video_activity_video_player = 2131427601;
    public static final int video_dialog_wifi_tips_layout = 2131427602;
    public static final int video_view_cloud_player = 2131427603;
    public static final int video_view_video_player = 2131427604;

    private R$layout() {
    }
}
