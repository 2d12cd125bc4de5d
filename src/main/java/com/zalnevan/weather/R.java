package com.zalnevan.weather;

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int ad_anim = 0x7f01000c;
        public static final int anim_activity_close_enter = 0x7f01000d;
        public static final int anim_activity_close_exit = 0x7f01000e;
        public static final int anim_activity_open_enter = 0x7f01000f;
        public static final int anim_activity_open_exit = 0x7f010010;
        public static final int anim_alpha_fade_in = 0x7f010011;
        public static final int anim_alpha_fade_out = 0x7f010012;
        public static final int anim_no = 0x7f010013;
        public static final int anim_popup_hide = 0x7f010014;
        public static final int anim_popup_show = 0x7f010015;
        public static final int anim_progress_rotate = 0x7f010016;
        public static final int anim_round_rotate = 0x7f010017;
        public static final int anim_round_rotate_once = 0x7f010018;
        public static final int appwidget_refresh_layout_anim = 0x7f010019;

        private anim() {
        }
    }

    public static final class attr {
        public static final int KiiSectionPickerStyle = 0x7f030000;
        public static final int centered = 0x7f030081;
        public static final int circleBallDuration = 0x7f0300a1;
        public static final int color1 = 0x7f0300b8;
        public static final int color2 = 0x7f0300b9;
        public static final int cstrokeColor = 0x7f0300fb;
        public static final int ctvDirection = 0x7f0300fc;
        public static final int ctvProgress = 0x7f0300fd;
        public static final int ctvText = 0x7f0300fe;
        public static final int ctvText_change_color = 0x7f0300ff;
        public static final int ctvText_origin_color = 0x7f030100;
        public static final int ctvText_size = 0x7f030101;
        public static final int default_panel = 0x7f030114;
        public static final int duration = 0x7f030130;
        public static final int emptyResource = 0x7f030137;
        public static final int fillColor = 0x7f030167;
        public static final int focusBg = 0x7f03017d;
        public static final int gap = 0x7f03018e;
        public static final int internalMaxHeight = 0x7f0301ba;
        public static final int internalMaxWidth = 0x7f0301bb;
        public static final int internalMinHeight = 0x7f0301bc;
        public static final int internalMinWidth = 0x7f0301bd;
        public static final int kswAnimationDuration = 0x7f030217;
        public static final int kswAutoAdjustTextPosition = 0x7f030218;
        public static final int kswBackColor = 0x7f030219;
        public static final int kswBackDrawable = 0x7f03021a;
        public static final int kswBackMeasureRatio = 0x7f03021b;
        public static final int kswBackRadius = 0x7f03021c;
        public static final int kswFadeBack = 0x7f03021d;
        public static final int kswTextMarginH = 0x7f03021e;
        public static final int kswTextOff = 0x7f03021f;
        public static final int kswTextOn = 0x7f030220;
        public static final int kswThumbColor = 0x7f030221;
        public static final int kswThumbDrawable = 0x7f030222;
        public static final int kswThumbHeight = 0x7f030223;
        public static final int kswThumbMargin = 0x7f030224;
        public static final int kswThumbMarginBottom = 0x7f030225;
        public static final int kswThumbMarginLeft = 0x7f030226;
        public static final int kswThumbMarginRight = 0x7f030227;
        public static final int kswThumbMarginTop = 0x7f030228;
        public static final int kswThumbRadius = 0x7f030229;
        public static final int kswThumbWidth = 0x7f03022a;
        public static final int kswTintColor = 0x7f03022b;
        public static final int lbr = 0x7f030274;
        public static final int limit = 0x7f030277;
        public static final int limitNumber = 0x7f030279;
        public static final int loadingColor = 0x7f03028c;
        public static final int loadingResource = 0x7f03028d;
        public static final int ltr = 0x7f0302a3;
        public static final int ltrScale = 0x7f0302a4;
        public static final int marqueeMaxWidth = 0x7f0302a5;
        public static final int marqueeText = 0x7f0302a6;
        public static final int marqueeTextColor = 0x7f0302a7;
        public static final int marqueeTextSize = 0x7f0302a8;
        public static final int maxRecyclerHeight = 0x7f0302cc;
        public static final int maxScrollHeight = 0x7f0302cd;
        public static final int mixColor = 0x7f0302d8;
        public static final int pageColor = 0x7f030316;
        public static final int pauseDuration = 0x7f030321;
        public static final int percent = 0x7f030322;
        public static final int radius = 0x7f03033c;
        public static final int radius1 = 0x7f03033d;
        public static final int radius2 = 0x7f03033e;
        public static final int rbr = 0x7f030343;
        public static final int retryResource = 0x7f030349;
        public static final int ring_background_color = 0x7f03034b;
        public static final int ring_circle_starting_degree = 0x7f03034c;
        public static final int ring_finished_color = 0x7f03034d;
        public static final int ring_finished_stroke_width = 0x7f03034e;
        public static final int ring_inner_bottom_text = 0x7f03034f;
        public static final int ring_inner_bottom_text_color = 0x7f030350;
        public static final int ring_inner_bottom_text_size = 0x7f030351;
        public static final int ring_inner_drawable = 0x7f030352;
        public static final int ring_max = 0x7f030353;
        public static final int ring_prefix_text = 0x7f030354;
        public static final int ring_progress = 0x7f030355;
        public static final int ring_show_text = 0x7f030356;
        public static final int ring_suffix_text = 0x7f030357;
        public static final int ring_text = 0x7f030358;
        public static final int ring_text_color = 0x7f030359;
        public static final int ring_text_size = 0x7f03035a;
        public static final int ring_unfinished_color = 0x7f03035b;
        public static final int ring_unfinished_stroke_width = 0x7f03035c;
        public static final int rtlScale = 0x7f030360;
        public static final int rtr = 0x7f030361;
        public static final int scaleEndFraction = 0x7f030363;
        public static final int scaleStartFraction = 0x7f030364;
        public static final int selectionDivider = 0x7f03036e;
        public static final int selectionDividerHeight = 0x7f03036f;
        public static final int selectionDividersDistance = 0x7f030370;
        public static final int snap = 0x7f03038a;
        public static final int space = 0x7f03038b;
        public static final int strokeWidth = 0x7f0303dd;
        public static final int tipBackgroundColor = 0x7f03043e;
        public static final int tipText = 0x7f03043f;
        public static final int tipTextColor = 0x7f030440;
        public static final int tipTextSize = 0x7f030441;
        public static final int tqstyle = 0x7f03047d;
        public static final int unfocusBg = 0x7f030490;
        public static final int vpiCirclePageIndicatorStyle = 0x7f030498;

        private attr() {
        }
    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f040002;
        public static final int default_circle_indicator_limit = 0x7f040003;
        public static final int default_circle_indicator_snap = 0x7f040004;
        public static final int default_circle_indicator_tqstyle = 0x7f040005;

        private bool() {
        }
    }

    public static final class color {
        public static final int air_quality_color_level_1 = 0x7f05001b;
        public static final int air_quality_color_level_2 = 0x7f05001c;
        public static final int air_quality_color_level_3 = 0x7f05001d;
        public static final int air_quality_color_level_4 = 0x7f05001e;
        public static final int air_quality_color_level_5 = 0x7f05001f;
        public static final int air_quality_color_level_6 = 0x7f050020;
        public static final int app_card_color = 0x7f050023;
        public static final int app_common_divider_color = 0x7f050024;
        public static final int app_common_primary_text_color = 0x7f050025;
        public static final int app_common_secondary_text_color = 0x7f050026;
        public static final int app_common_thirdly_text_color = 0x7f050027;
        public static final int app_common_titlebar_background_color = 0x7f050028;
        public static final int app_common_view_background_color = 0x7f050029;
        public static final int app_common_view_pressed_color = 0x7f05002a;
        public static final int app_selection_divider_color = 0x7f05002b;
        public static final int black = 0x7f050030;
        public static final int colorAccent = 0x7f05003e;
        public static final int colorPrimary = 0x7f05003f;
        public static final int colorPrimaryDark = 0x7f050040;
        public static final int color_4791FF = 0x7f050041;
        public static final int color_aqi_frag_poll_hor_divider = 0x7f050042;
        public static final int color_aqi_frag_poll_ver_divider = 0x7f050043;
        public static final int color_aqi_frag_top_bg = 0x7f050044;
        public static final int color_home_fifteen_list_divider = 0x7f050045;
        public static final int color_home_weather_share_bg = 0x7f050046;
        public static final int default_circle_indicator_fill_color = 0x7f050048;
        public static final int default_circle_indicator_page_color = 0x7f050049;
        public static final int default_circle_indicator_stroke_color = 0x7f05004a;
        public static final int gray = 0x7f050081;
        public static final int gray_background_color = 0x7f050082;
        public static final int transparent = 0x7f050105;
        public static final int white = 0x7f05010e;

        private color() {
        }
    }
}
