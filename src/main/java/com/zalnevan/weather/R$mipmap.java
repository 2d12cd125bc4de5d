/*
 * Maps drawable and icon names for the weather app to fixed integer resource IDs, one public
 * static final int per name, so other code can pass a symbolic name where the Android resource
 * system expects an ID. The class holds no state and no methods, and its private constructor means
 * it is never instantiated. Every value follows the Android packed-ID layout: a high package byte
 * of 0x7f, a type byte of 0x0d shared by all 412 fields, and a 16-bit entry index. Fields appear
 * in ascending name order and each value is larger than the one above it, so no two names share an
 * ID.
 */
package com.zalnevan.weather;

/**
 * Declared final with only a private constructor, so the class is neither subclassed nor
 * instantiated and is used purely through its static fields. Because each field is a
 * constant-expression static final int, javac copies the literal value into every class that reads
 * it. A class compiled against an older copy keeps the old numbers until it is recompiled, so
 * editing a value here only takes effect in code rebuilt together with it.
 */
public final class R$mipmap {
    /**
     * The first entry shows the layout: 0x7f0d0000 splits into package 0x7f, type 0x0d and entry
     * 0x0000, which is 127 × 16777216 + 13 × 65536 + 0 = 2131558400 in decimal. A high byte of
     * 0x7f is below 0x80, so every value in the class is a positive Java int and never wraps to a
     * negative number.
     */
    public static final int aboutus_logo_background = 0x7f0d0000;
    public static final int aboutus_logo_image = 0x7f0d0001;
    public static final int ad_push_icon_small_label = 0x7f0d0002;
    /**
     * The advertise_ entries run without gaps from entry 0x0003 to 0x0009, seven names in seven
     * consecutive slots. Names that share a prefix land next to each other only because the fields
     * are sorted by name. Inserting a new name between two of them would shift every later index,
     * so callers hold the field reference and not a literal number.
     */
    public static final int advertise_icon_close = 0x7f0d0003;
    public static final int advertise_icon_download = 0x7f0d0004;
    public static final int advertise_icon_logo = 0x7f0d0005;
    public static final int advertise_icon_see_more = 0x7f0d0006;
    public static final int advertise_image_default = 0x7f0d0007;
    public static final int advertise_logo_image = 0x7f0d0008;
    public static final int advertise_native_close = 0x7f0d0009;
    public static final int app_baping_close_image = 0x7f0d000a;
    public static final int app_exit_dialog_bottom_bg = 0x7f0d000b;
    public static final int app_exit_dialog_top_bg = 0x7f0d000c;
    public static final int app_icon_right_arrow_small = 0x7f0d000d;
    public static final int app_image_empty = 0x7f0d000e;
    public static final int app_image_err_network = 0x7f0d000f;
    public static final int app_image_nonetwork = 0x7f0d0010;
    public static final int app_notification_icon = 0x7f0d0011;
    public static final int app_update_dialog_background = 0x7f0d0012;
    public static final int app_update_dialog_close = 0x7f0d0013;
    /**
     * The six help guide images carry suffixes _1 to _6 and occupy entries 0x0014 to 0x0019 in
     * order. The link between suffix and slot exists only in the names; nothing in the class
     * enforces it. Code that walks the series by adding a step offset to the first ID relies on
     * the sort order, not on a declared rule.
     */
    public static final int appwidget_help_add_guide_1 = 0x7f0d0014;
    public static final int appwidget_help_add_guide_2 = 0x7f0d0015;
    public static final int appwidget_help_add_guide_3 = 0x7f0d0016;
    public static final int appwidget_help_add_guide_4 = 0x7f0d0017;
    public static final int appwidget_help_add_guide_5 = 0x7f0d0018;
    public static final int appwidget_help_add_guide_6 = 0x7f0d0019;
    /**
     * Ten appwidget_icon_ entries, 0x001a to 0x0023, sit in name order. The refresh icon falls
     * between the vendor-keyed names because "refresh" sorts there alphabetically, not because it
     * belongs to that group. A lookup that picks a vendor icon from a list of these IDs therefore
     * cannot assume the list is uniform.
     */
    public static final int appwidget_icon_360 = 0x7f0d001a;
    public static final int appwidget_icon_baidu = 0x7f0d001b;
    public static final int appwidget_icon_huawei = 0x7f0d001c;
    public static final int appwidget_icon_lbe = 0x7f0d001d;
    public static final int appwidget_icon_liebao = 0x7f0d001e;
    public static final int appwidget_icon_mi = 0x7f0d001f;
    public static final int appwidget_icon_oppo = 0x7f0d0020;
    public static final int appwidget_icon_refresh = 0x7f0d0021;
    public static final int appwidget_icon_tencent = 0x7f0d0022;
    public static final int appwidget_icon_vivo = 0x7f0d0023;
    public static final int appwidget_preview_image_1x1 = 0x7f0d0024;
    public static final int appwidget_preview_image_4x1 = 0x7f0d0025;
    public static final int appwidget_preview_image_4x2 = 0x7f0d0026;
    /**
     * The problem_fix images form nine groups keyed by the name part before the step number, 49
     * entries in all from 0x0027 to 0x0057. The groups differ in length: three hold 4 steps, two
     * hold 5, one holds 3, one more holds 4 and three hold 8. Code that shows a group step by step
     * has to take its length per group rather than assume a fixed count.
     */
    public static final int appwidget_problem_fix_360_1 = 0x7f0d0027;
    public static final int appwidget_problem_fix_360_2 = 0x7f0d0028;
    public static final int appwidget_problem_fix_360_3 = 0x7f0d0029;
    public static final int appwidget_problem_fix_360_4 = 0x7f0d002a;
    public static final int appwidget_problem_fix_baidu_1 = 0x7f0d002b;
    public static final int appwidget_problem_fix_baidu_2 = 0x7f0d002c;
    public static final int appwidget_problem_fix_baidu_3 = 0x7f0d002d;
    public static final int appwidget_problem_fix_baidu_4 = 0x7f0d002e;
    public static final int appwidget_problem_fix_huawei_1 = 0x7f0d002f;
    public static final int appwidget_problem_fix_huawei_2 = 0x7f0d0030;
    public static final int appwidget_problem_fix_huawei_3 = 0x7f0d0031;
    public static final int appwidget_problem_fix_huawei_4 = 0x7f0d0032;
    public static final int appwidget_problem_fix_huawei_5 = 0x7f0d0033;
    public static final int appwidget_problem_fix_lbe_1 = 0x7f0d0034;
    public static final int appwidget_problem_fix_lbe_2 = 0x7f0d0035;
    public static final int appwidget_problem_fix_lbe_3 = 0x7f0d0036;
    public static final int appwidget_problem_fix_liebao_1 = 0x7f0d0037;
    public static final int appwidget_problem_fix_liebao_2 = 0x7f0d0038;
    public static final int appwidget_problem_fix_liebao_3 = 0x7f0d0039;
    public static final int appwidget_problem_fix_liebao_4 = 0x7f0d003a;
    public static final int appwidget_problem_fix_mi_1 = 0x7f0d003b;
    public static final int appwidget_problem_fix_mi_2 = 0x7f0d003c;
    public static final int appwidget_problem_fix_mi_3 = 0x7f0d003d;
    public static final int appwidget_problem_fix_mi_4 = 0x7f0d003e;
    public static final int appwidget_problem_fix_mi_5 = 0x7f0d003f;
    public static final int appwidget_problem_fix_mi_6 = 0x7f0d0040;
    public static final int appwidget_problem_fix_mi_7 = 0x7f0d0041;
    public static final int appwidget_problem_fix_mi_8 = 0x7f0d0042;
    public static final int appwidget_problem_fix_oppo_1 = 0x7f0d0043;
    public static final int appwidget_problem_fix_oppo_2 = 0x7f0d0044;
    public static final int appwidget_problem_fix_oppo_3 = 0x7f0d0045;
    public static final int appwidget_problem_fix_oppo_4 = 0x7f0d0046;
    public static final int appwidget_problem_fix_oppo_5 = 0x7f0d0047;
    public static final int appwidget_problem_fix_oppo_6 = 0x7f0d0048;
    public static final int appwidget_problem_fix_oppo_7 = 0x7f0d0049;
    public static final int appwidget_problem_fix_oppo_8 = 0x7f0d004a;
    public static final int appwidget_problem_fix_tencent_1 = 0x7f0d004b;
    public static final int appwidget_problem_fix_tencent_2 = 0x7f0d004c;
    public static final int appwidget_problem_fix_tencent_3 = 0x7f0d004d;
    public static final int appwidget_problem_fix_tencent_4 = 0x7f0d004e;
    public static final int appwidget_problem_fix_tencent_5 = 0x7f0d004f;
    public static final int appwidget_problem_fix_vivo_1 = 0x7f0d0050;
    public static final int appwidget_problem_fix_vivo_2 = 0x7f0d0051;
    public static final int appwidget_problem_fix_vivo_3 = 0x7f0d0052;
    public static final int appwidget_problem_fix_vivo_4 = 0x7f0d0053;
    public static final int appwidget_problem_fix_vivo_5 = 0x7f0d0054;
    public static final int appwidget_problem_fix_vivo_6 = 0x7f0d0055;
    public static final int appwidget_problem_fix_vivo_7 = 0x7f0d0056;
    public static final int appwidget_problem_fix_vivo_8 = 0x7f0d0057;
    public static final int appwidget_setting_color_selected_image = 0x7f0d0058;
    /**
     * Six 1x1 widget backgrounds, one per condition suffix, fill entries 0x0059 to 0x005e.
     * Choosing a background means mapping a condition to one of exactly these six names, so a
     * condition outside the six has no matching field here.
     */
    public static final int appwidget_weather_bg_cloudy_1x1 = 0x7f0d0059;
    public static final int appwidget_weather_bg_foggy_1x1 = 0x7f0d005a;
    public static final int appwidget_weather_bg_overcast_1x1 = 0x7f0d005b;
    public static final int appwidget_weather_bg_rainy_1x1 = 0x7f0d005c;
    public static final int appwidget_weather_bg_snow_1x1 = 0x7f0d005d;
    public static final int appwidget_weather_bg_sunny_1x1 = 0x7f0d005e;
    /**
     * The same six level suffixes (good, heavy, heavyest, liang, light, middle) appear in three
     * sets: aqi_explain_icon_ here, icon_aqi_trend_indicator_ and icon_cond_aqi_label_. Sorting
     * puts the levels in the same alphabetical order in each set, which is not severity order.
     * Code that maps a level to an icon must pick by name, and adding a level to one set leaves
     * the other two without it.
     */
    public static final int aqi_explain_icon_good = 0x7f0d005f;
    public static final int aqi_explain_icon_heavy = 0x7f0d0060;
    public static final int aqi_explain_icon_heavyest = 0x7f0d0061;
    public static final int aqi_explain_icon_liang = 0x7f0d0062;
    public static final int aqi_explain_icon_light = 0x7f0d0063;
    public static final int aqi_explain_icon_middle = 0x7f0d0064;
    public static final int aqi_frag_icon_rank_enter = 0x7f0d0065;
    public static final int aqi_icon_desc_qs = 0x7f0d0066;
    public static final int aqi_icon_top_bg = 0x7f0d0067;
    public static final int aqi_rank_icon_aqi_bad = 0x7f0d0068;
    public static final int aqi_rank_icon_aqi_bad_arrow = 0x7f0d0069;
    public static final int aqi_rank_icon_aqi_good = 0x7f0d006a;
    public static final int aqi_rank_icon_aqi_good_arrow = 0x7f0d006b;
    public static final int aqi_rank_icon_pk = 0x7f0d006c;
    public static final int biz_video_list_play_icon_big = 0x7f0d006d;
    public static final int browser_bg_progress = 0x7f0d006e;
    public static final int browser_scrollbar = 0x7f0d006f;
    public static final int calendar_guide_dialog_bg = 0x7f0d0070;
    public static final int calendar_guide_dialog_bg_other = 0x7f0d0071;
    /**
     * Entry indices jump here from 0x0071 on the line above to 0x007d, so eleven indices (0x0072
     * to 0x007c) have no field in this class. IDs therefore cannot be turned into list positions
     * by subtracting 0x7f0d0000. For example, forty_cond_humidity has entry 125 but is only the
     * 114th field.
     */
    public static final int forty_cond_humidity = 0x7f0d007d;
    public static final int forty_cond_pressure = 0x7f0d007e;
    public static final int forty_cond_rain = 0x7f0d007f;
    public static final int forty_cond_ultraviolet = 0x7f0d0080;
    public static final int forty_cond_visibility = 0x7f0d0081;
    public static final int forty_cond_wind = 0x7f0d0082;
    public static final int forty_curve_rain_icon = 0x7f0d0083;
    public static final int forty_curve_snow_icon = 0x7f0d0084;
    public static final int forty_curve_temperature_dot = 0x7f0d0085;
    /**
     * The forty_indicator arrows come in disable/enable pairs for each direction, four entries
     * from 0x0086 to 0x0089. A view that switches an arrow's state swaps between the two IDs of
     * its pair. Both names of a pair differ only in the final word, so in sorted order disable
     * comes before enable.
     */
    public static final int forty_indicator_arrow_left_disable = 0x7f0d0086;
    public static final int forty_indicator_arrow_left_enable = 0x7f0d0087;
    public static final int forty_indicator_arrow_right_disable = 0x7f0d0088;
    public static final int forty_indicator_arrow_right_enable = 0x7f0d0089;
    public static final int forty_weather_sun_shine_image = 0x7f0d008a;
    public static final int hourly_curve_temperature_dot = 0x7f0d008b;
    /**
     * ic_logo sorts before every icon_ name because the underscore (0x5f) is lower than the letter
     * o (0x6f). That is why it takes entry 0x008c, directly ahead of icon_24h_day_duoyun at
     * 0x008d.
     */
    public static final int ic_logo = 0x7f0d008c;
    public static final int icon_24h_day_duoyun = 0x7f0d008d;
    public static final int icon_24h_gradient_bg = 0x7f0d008e;
    public static final int icon_24h_shader_bg = 0x7f0d008f;
    public static final int icon_about_us = 0x7f0d0090;
    public static final int icon_ad_close_blue = 0x7f0d0091;
    public static final int icon_ad_right_arrow_white = 0x7f0d0092;
    public static final int icon_add_city = 0x7f0d0093;
    public static final int icon_alert_cloud = 0x7f0d0094;
    public static final int icon_aqi_circle_view_bg = 0x7f0d0095;
    public static final int icon_aqi_dash_board_alpha_bg = 0x7f0d0096;
    public static final int icon_aqi_dash_bord_pointer = 0x7f0d0097;
    public static final int icon_aqi_frag_poll_bg = 0x7f0d0098;
    public static final int icon_aqi_stable_circle_bg = 0x7f0d0099;
    public static final int icon_aqi_trend_indicator_good = 0x7f0d009a;
    public static final int icon_aqi_trend_indicator_heavy = 0x7f0d009b;
    public static final int icon_aqi_trend_indicator_heavyest = 0x7f0d009c;
    public static final int icon_aqi_trend_indicator_liang = 0x7f0d009d;
    public static final int icon_aqi_trend_indicator_light = 0x7f0d009e;
    public static final int icon_aqi_trend_indicator_middle = 0x7f0d009f;
    public static final int icon_arrow_in_light_bg = 0x7f0d00a0;
    public static final int icon_arrow_yellow_right = 0x7f0d00a1;
    public static final int icon_bg_fifteen_tab_layout = 0x7f0d00a2;
    public static final int icon_city_bg = 0x7f0d00a3;
    public static final int icon_close = 0x7f0d00a4;
    public static final int icon_close_bd_ad = 0x7f0d00a5;
    public static final int icon_close_in_white_bg = 0x7f0d00a6;
    public static final int icon_close_round_text_chain = 0x7f0d00a7;
    public static final int icon_close_search_city = 0x7f0d00a8;
    /**
     * A second gap: the line above ends at 0x00a8 and this line resumes at 0x00ae, leaving five
     * indices (0x00a9 to 0x00ad) unused. The six icon_cond_aqi_label_ entries that follow reuse
     * the level suffixes listed with aqi_explain_icon_.
     */
    public static final int icon_cond_aqi_label_good = 0x7f0d00ae;
    public static final int icon_cond_aqi_label_heavy = 0x7f0d00af;
    public static final int icon_cond_aqi_label_heavyest = 0x7f0d00b0;
    public static final int icon_cond_aqi_label_liang = 0x7f0d00b1;
    public static final int icon_cond_aqi_label_light = 0x7f0d00b2;
    public static final int icon_cond_aqi_label_middle = 0x7f0d00b3;
    public static final int icon_cond_typhoon = 0x7f0d00b4;
    public static final int icon_condition_aqi_cry_stamp = 0x7f0d00b5;
    public static final int icon_condition_aqi_good_stamp = 0x7f0d00b6;
    public static final int icon_condition_aqi_normal_stamp = 0x7f0d00b7;
    public static final int icon_delete_red = 0x7f0d00b8;
    public static final int icon_down_arrow_gray_small = 0x7f0d00b9;
    public static final int icon_edit_clear_close = 0x7f0d00ba;
    /**
     * The icon_fifteen_ entries keep the sorted layout: the daily temperature down and up arrows
     * sit side by side at 0x00bc and 0x00bd. Code that toggles between them by direction uses the
     * two separate fields, since the names, not the numbers, mark which arrow is which.
     */
    public static final int icon_fifteen_aqi_grey_arrow = 0x7f0d00bb;
    public static final int icon_fifteen_daily_temp_down_arrow = 0x7f0d00bc;
    public static final int icon_fifteen_daily_temp_up_arrow = 0x7f0d00bd;
    public static final int icon_fifteen_hourly_trend_bg = 0x7f0d00be;
    public static final int icon_float_refresh = 0x7f0d00bf;
    public static final int icon_forty_detail_card_close = 0x7f0d00c0;
    public static final int icon_forty_month_rain_label = 0x7f0d00c1;
    public static final int icon_forty_month_snow_label = 0x7f0d00c2;
    public static final int icon_forty_view_right_arrow = 0x7f0d00c3;
    public static final int icon_home_exit_ad_dialog_place_bg = 0x7f0d00c4;
    public static final int icon_home_exit_default_bg = 0x7f0d00c5;
    public static final int icon_home_exit_top_round_bg = 0x7f0d00c6;
    public static final int icon_home_forty_rain_trend_arrow = 0x7f0d00c7;
    public static final int icon_home_forty_rain_trend_bg = 0x7f0d00c8;
    public static final int icon_home_forty_rain_trend_top_right_bg = 0x7f0d00c9;
    public static final int icon_home_forty_temp_trend_arrow = 0x7f0d00ca;
    public static final int icon_home_forty_temp_trend_bg = 0x7f0d00cb;
    public static final int icon_home_forty_temp_trend_top_right_bg = 0x7f0d00cc;
    public static final int icon_home_live_index_ji = 0x7f0d00cd;
    public static final int icon_home_live_index_yi = 0x7f0d00ce;
    public static final int icon_home_loc_mod_search = 0x7f0d00cf;
    public static final int icon_home_share = 0x7f0d00d0;
    public static final int icon_home_title_loc_mod = 0x7f0d00d1;
    public static final int icon_home_title_loc_reset = 0x7f0d00d2;
    public static final int icon_hourly_duoyun = 0x7f0d00d3;
    public static final int icon_label_common_user = 0x7f0d00d4;
    /**
     * The two super_vip label icons, overdue (0x00d5) and valid (0x00d6), are adjacent to the
     * common-user label. A screen that shows a user's status picks one of these three IDs.
     */
    public static final int icon_label_super_vip_overdue = 0x7f0d00d5;
    public static final int icon_label_super_vip_valid = 0x7f0d00d6;
    public static final int icon_life_index_humidity = 0x7f0d00d7;
    public static final int icon_life_index_pressure = 0x7f0d00d8;
    public static final int icon_life_index_sunrise = 0x7f0d00d9;
    public static final int icon_life_index_sunset = 0x7f0d00da;
    public static final int icon_life_index_ultraviolet = 0x7f0d00db;
    public static final int icon_life_index_wind = 0x7f0d00dc;
    public static final int icon_load_progress = 0x7f0d00dd;
    public static final int icon_loc_gps_point = 0x7f0d00de;
    public static final int icon_loc_mod_location_btn = 0x7f0d00df;
    public static final int icon_loc_mod_map_bottom_arrow = 0x7f0d00e0;
    public static final int icon_loc_mod_poi_check = 0x7f0d00e1;
    public static final int icon_location_black = 0x7f0d00e2;
    public static final int icon_location_blue = 0x7f0d00e3;
    public static final int icon_location_dialog_top_label = 0x7f0d00e4;
    public static final int icon_location_white = 0x7f0d00e5;
    public static final int icon_lunar_normal = 0x7f0d00e6;
    public static final int icon_lunar_tip = 0x7f0d00e7;
    public static final int icon_min_weather_bg = 0x7f0d00e8;
    public static final int icon_msg_board = 0x7f0d00e9;
    public static final int icon_news_bd_ad_download = 0x7f0d00ea;
    public static final int icon_no_network = 0x7f0d00eb;
    public static final int icon_non_select = 0x7f0d00ec;
    public static final int icon_notification_dialog_top_label = 0x7f0d00ed;
    public static final int icon_placeholder = 0x7f0d00ee;
    public static final int icon_resident_location = 0x7f0d00ef;
    public static final int icon_resident_notifi_logo = 0x7f0d00f0;
    public static final int icon_right_arrow = 0x7f0d00f1;
    public static final int icon_right_arrow_black = 0x7f0d00f2;
    public static final int icon_right_arrow_blue = 0x7f0d00f3;
    public static final int icon_right_arrow_gray = 0x7f0d00f4;
    public static final int icon_right_arrow_white = 0x7f0d00f5;
    public static final int icon_satellite_cloud_chart = 0x7f0d00f6;
    public static final int icon_search_city = 0x7f0d00f7;
    public static final int icon_selected = 0x7f0d00f8;
    public static final int icon_setting = 0x7f0d00f9;
    public static final int icon_share_logo_qrcode = 0x7f0d00fa;
    public static final int icon_share_pyq = 0x7f0d00fb;
    public static final int icon_share_save = 0x7f0d00fc;
    public static final int icon_share_wetchat = 0x7f0d00fd;
    public static final int icon_small_notification = 0x7f0d00fe;
    public static final int icon_sort_drag = 0x7f0d00ff;
    public static final int icon_sunrise_gray = 0x7f0d0100;
    public static final int icon_sunrise_highlight = 0x7f0d0101;
    public static final int icon_sunset_gray = 0x7f0d0102;
    public static final int icon_sunset_highlight = 0x7f0d0103;
    /**
     * Index 0x0104 is skipped between icon_sunset_highlight (0x0103) and this entry (0x0105), a
     * single unused slot.
     */
    public static final int icon_today_and_tom_duoyun = 0x7f0d0105;
    public static final int icon_trend_guide_mantle = 0x7f0d0106;
    public static final int icon_trend_mantle = 0x7f0d0107;
    public static final int icon_trend_mantle_left_arrow = 0x7f0d0108;
    public static final int icon_trend_mantle_right_arrow = 0x7f0d0109;
    public static final int icon_up_arrow_gray_small = 0x7f0d010a;
    public static final int icon_user_avatar_default_common_user = 0x7f0d010b;
    public static final int icon_user_avatar_default_super_vip = 0x7f0d010c;
    public static final int icon_user_avatar_default_visitor = 0x7f0d010d;
    public static final int icon_user_super_vip_banner_bg = 0x7f0d010e;
    public static final int icon_user_vip_tip_cb_normal = 0x7f0d010f;
    public static final int icon_user_vip_tip_cb_selected = 0x7f0d0110;
    public static final int icon_user_vip_tip_label = 0x7f0d0111;
    public static final int icon_video_fullscreen = 0x7f0d0112;
    /**
     * One more single-slot gap: icon_video_fullscreen is 0x0112 and this entry is 0x0114, so
     * 0x0113 has no field here.
     */
    public static final int icon_video_seekbar_thumb = 0x7f0d0114;
    public static final int icon_weather_video = 0x7f0d0115;
    public static final int icon_weather_video_bg = 0x7f0d0116;
    public static final int icon_weather_voice = 0x7f0d0117;
    /**
     * The widest gap in the class: icon_weather_voice ends at 0x0117 and live_index_ entries
     * resume at 0x0126, leaving fourteen unused indices (0x0118 to 0x0125). The 26 live_index_
     * icons and popup pieces that follow run without gaps to 0x0142.
     */
    public static final int live_index_icon_air = 0x7f0d0126;
    public static final int live_index_icon_air_drying = 0x7f0d0127;
    public static final int live_index_icon_aircondition = 0x7f0d0128;
    public static final int live_index_icon_allergy = 0x7f0d0129;
    public static final int live_index_icon_beer = 0x7f0d012a;
    public static final int live_index_icon_boat = 0x7f0d012b;
    public static final int live_index_icon_car = 0x7f0d012c;
    public static final int live_index_icon_clothes = 0x7f0d012d;
    public static final int live_index_icon_clothes_blue = 0x7f0d012e;
    public static final int live_index_icon_cold = 0x7f0d012f;
    public static final int live_index_icon_comfort = 0x7f0d0130;
    public static final int live_index_icon_date = 0x7f0d0131;
    public static final int live_index_icon_fish = 0x7f0d0132;
    public static final int live_index_icon_hair = 0x7f0d0133;
    public static final int live_index_icon_make_up = 0x7f0d0134;
    public static final int live_index_icon_morning_exercise = 0x7f0d0135;
    public static final int live_index_icon_road = 0x7f0d0136;
    public static final int live_index_icon_shopping = 0x7f0d0137;
    public static final int live_index_icon_sport = 0x7f0d0138;
    public static final int live_index_icon_sunstroke = 0x7f0d0139;
    public static final int live_index_icon_traffic = 0x7f0d013a;
    public static final int live_index_icon_travel = 0x7f0d013b;
    public static final int live_index_icon_ultraviolet_rays = 0x7f0d013c;
    public static final int live_index_icon_umbrella = 0x7f0d013d;
    public static final int live_index_icon_washing = 0x7f0d013e;
    public static final int live_index_icon_wind_chill = 0x7f0d013f;
    public static final int live_index_popup_bg_left = 0x7f0d0140;
    public static final int live_index_popup_bg_middle = 0x7f0d0141;
    public static final int live_index_popup_bg_right = 0x7f0d0142;
    /**
     * Two indices (0x0143 and 0x0144) are skipped before this line. Tab icons then come in
     * normal/select pairs for four tabs, 0x0145 to 0x014c. A tab bar shows the select ID for the
     * active tab and the normal ID for the others, so every tab needs both fields.
     */
    public static final int main_icon_tab_aqi_normal = 0x7f0d0145;
    public static final int main_icon_tab_aqi_select = 0x7f0d0146;
    public static final int main_icon_tab_forty_normal = 0x7f0d0147;
    public static final int main_icon_tab_forty_select = 0x7f0d0148;
    public static final int main_icon_tab_home_normal = 0x7f0d0149;
    public static final int main_icon_tab_home_select = 0x7f0d014a;
    public static final int main_icon_tab_news_normal = 0x7f0d014b;
    public static final int main_icon_tab_news_select = 0x7f0d014c;
    public static final int nav_ic_back_black = 0x7f0d014d;
    public static final int nav_ic_back_white = 0x7f0d014e;
    public static final int nav_ic_close_white = 0x7f0d014f;
    public static final int nav_ic_menu_white = 0x7f0d0150;
    public static final int nav_ic_refresh_white = 0x7f0d0151;
    public static final int news_image_nonetwork = 0x7f0d0152;
    /**
     * Index 0x0153 is skipped between news_image_nonetwork (0x0152) and this entry (0x0154).
     */
    public static final int resident_notify_right_arrow = 0x7f0d0154;
    public static final int satellite_cloud_control_progress_thumb = 0x7f0d0155;
    public static final int satellite_cloud_control_scale_image = 0x7f0d0156;
    /**
     * The pause and play icons are adjacent (0x0157 and 0x0158). The zoom in and out icons further
     * down are paired the same way. A control that flips between states swaps between the two IDs
     * of its pair.
     */
    public static final int satellite_cloud_icon_pause = 0x7f0d0157;
    public static final int satellite_cloud_icon_play = 0x7f0d0158;
    public static final int satellite_cloud_locate_image = 0x7f0d0159;
    public static final int satellite_cloud_location = 0x7f0d015a;
    public static final int satellite_cloud_refresh = 0x7f0d015b;
    public static final int satellite_cloud_round_bg = 0x7f0d015c;
    public static final int satellite_cloud_zoom_in = 0x7f0d015d;
    public static final int satellite_cloud_zoom_out = 0x7f0d015e;
    public static final int splash_window_background = 0x7f0d015f;
    public static final int splash_window_bottom_logo = 0x7f0d0160;
    public static final int splash_window_description = 0x7f0d0161;
    /**
     * Index 0x0162 is skipped after splash_window_description (0x0161). With the earlier gaps,
     * that makes 36 unused indices across the class.
     */
    public static final int vip_charge_icon_alipay = 0x7f0d0163;
    public static final int vip_charge_icon_weipay = 0x7f0d0164;
    public static final int vip_charge_method_checked = 0x7f0d0165;
    public static final int vip_charge_method_normal = 0x7f0d0166;
    public static final int vip_charge_personal_bg_charged = 0x7f0d0167;
    public static final int vip_charge_personal_bg_nocharge = 0x7f0d0168;
    public static final int vip_charge_personal_bg_outdate = 0x7f0d0169;
    public static final int vip_charge_recommend_tag = 0x7f0d016a;
    public static final int vip_charge_service_wechat_copy_bg = 0x7f0d016b;
    public static final int weather_card_forty_icon_rain_trend = 0x7f0d016c;
    public static final int weather_card_forty_icon_temp_trend = 0x7f0d016d;
    /**
     * The blue weather icons come in two sets of 28 with identical suffixes in identical order:
     * the big_ set here (0x016e to 0x0189) and the plain set (0x018a to 0x01a5). Corresponding
     * entries are 28 (0x1c) apart; for example, big_sunny is 0x0186 and sunny is 0x01a2, and
     * 0x01a2 − 0x0186 = 0x1c. That offset holds only while both sets keep the same names.
     */
    public static final int weather_icon_blue_big_blowing_sand = 0x7f0d016e;
    public static final int weather_icon_blue_big_cloudy = 0x7f0d016f;
    public static final int weather_icon_blue_big_cloudy_night = 0x7f0d0170;
    public static final int weather_icon_blue_big_floating_dust = 0x7f0d0171;
    public static final int weather_icon_blue_big_foggy = 0x7f0d0172;
    public static final int weather_icon_blue_big_freezing_rain = 0x7f0d0173;
    public static final int weather_icon_blue_big_hail = 0x7f0d0174;
    public static final int weather_icon_blue_big_haze = 0x7f0d0175;
    public static final int weather_icon_blue_big_heavy_rain = 0x7f0d0176;
    public static final int weather_icon_blue_big_heavy_snow = 0x7f0d0177;
    public static final int weather_icon_blue_big_light_rain = 0x7f0d0178;
    public static final int weather_icon_blue_big_light_snow = 0x7f0d0179;
    public static final int weather_icon_blue_big_moderate_rain = 0x7f0d017a;
    public static final int weather_icon_blue_big_moderate_snow = 0x7f0d017b;
    /**
     * Each set includes a _null entry (0x017c here and 0x0198 in the plain set). It gives code a
     * valid icon ID to show when a condition has no specific match. That avoids passing 0, which
     * is not a valid resource ID.
     */
    public static final int weather_icon_blue_big_null = 0x7f0d017c;
    public static final int weather_icon_blue_big_overcast = 0x7f0d017d;
    public static final int weather_icon_blue_big_sand_dust = 0x7f0d017e;
    public static final int weather_icon_blue_big_shower = 0x7f0d017f;
    public static final int weather_icon_blue_big_shower_night = 0x7f0d0180;
    public static final int weather_icon_blue_big_sleet = 0x7f0d0181;
    public static final int weather_icon_blue_big_snow_shower = 0x7f0d0182;
    public static final int weather_icon_blue_big_snow_shower_night = 0x7f0d0183;
    public static final int weather_icon_blue_big_snow_storm = 0x7f0d0184;
    public static final int weather_icon_blue_big_storm_rain = 0x7f0d0185;
    public static final int weather_icon_blue_big_sunny = 0x7f0d0186;
    public static final int weather_icon_blue_big_sunny_night = 0x7f0d0187;
    public static final int weather_icon_blue_big_thunder_shower = 0x7f0d0188;
    public static final int weather_icon_blue_big_wind = 0x7f0d0189;
    public static final int weather_icon_blue_blowing_sand = 0x7f0d018a;
    public static final int weather_icon_blue_cloudy = 0x7f0d018b;
    public static final int weather_icon_blue_cloudy_night = 0x7f0d018c;
    public static final int weather_icon_blue_floating_dust = 0x7f0d018d;
    public static final int weather_icon_blue_foggy = 0x7f0d018e;
    public static final int weather_icon_blue_freezing_rain = 0x7f0d018f;
    public static final int weather_icon_blue_hail = 0x7f0d0190;
    public static final int weather_icon_blue_haze = 0x7f0d0191;
    public static final int weather_icon_blue_heavy_rain = 0x7f0d0192;
    public static final int weather_icon_blue_heavy_snow = 0x7f0d0193;
    public static final int weather_icon_blue_light_rain = 0x7f0d0194;
    public static final int weather_icon_blue_light_snow = 0x7f0d0195;
    public static final int weather_icon_blue_moderate_rain = 0x7f0d0196;
    public static final int weather_icon_blue_moderate_snow = 0x7f0d0197;
    public static final int weather_icon_blue_null = 0x7f0d0198;
    public static final int weather_icon_blue_overcast = 0x7f0d0199;
    public static final int weather_icon_blue_sand_dust = 0x7f0d019a;
    public static final int weather_icon_blue_shower = 0x7f0d019b;
    public static final int weather_icon_blue_shower_night = 0x7f0d019c;
    public static final int weather_icon_blue_sleet = 0x7f0d019d;
    public static final int weather_icon_blue_snow_shower = 0x7f0d019e;
    public static final int weather_icon_blue_snow_shower_night = 0x7f0d019f;
    public static final int weather_icon_blue_snow_storm = 0x7f0d01a0;
    public static final int weather_icon_blue_storm_rain = 0x7f0d01a1;
    public static final int weather_icon_blue_sunny = 0x7f0d01a2;
    public static final int weather_icon_blue_sunny_night = 0x7f0d01a3;
    public static final int weather_icon_blue_thunder_shower = 0x7f0d01a4;
    public static final int weather_icon_blue_wind = 0x7f0d01a5;
    /**
     * The three refresh states, error, loading and success, sit together at 0x01a6 to 0x01a8. A
     * title bar that tracks refresh progress swaps among these IDs as its state changes.
     */
    public static final int weather_title_icon_refresh_error = 0x7f0d01a6;
    public static final int weather_title_icon_refresh_loading = 0x7f0d01a7;
    public static final int weather_title_icon_refresh_success = 0x7f0d01a8;
    /**
     * The 23 weather_warning_icon_ entries run without gaps from 0x01a9 to 0x01bd.
     * weather_warning_icon_default (0x01ad) gives a warning type that has no specific name of its
     * own an icon to fall back to.
     */
    public static final int weather_warning_icon_cold_wave = 0x7f0d01a9;
    public static final int weather_warning_icon_constant_high_temperature = 0x7f0d01aa;
    public static final int weather_warning_icon_constant_low_temperature = 0x7f0d01ab;
    public static final int weather_warning_icon_cooling = 0x7f0d01ac;
    public static final int weather_warning_icon_default = 0x7f0d01ad;
    public static final int weather_warning_icon_drought = 0x7f0d01ae;
    public static final int weather_warning_icon_fire = 0x7f0d01af;
    public static final int weather_warning_icon_fog = 0x7f0d01b0;
    public static final int weather_warning_icon_forest_fire = 0x7f0d01b1;
    public static final int weather_warning_icon_frost = 0x7f0d01b2;
    public static final int weather_warning_icon_hail = 0x7f0d01b3;
    public static final int weather_warning_icon_haze = 0x7f0d01b4;
    public static final int weather_warning_icon_high_temperature = 0x7f0d01b5;
    public static final int weather_warning_icon_road_ice = 0x7f0d01b6;
    public static final int weather_warning_icon_road_snow = 0x7f0d01b7;
    public static final int weather_warning_icon_sand_dust = 0x7f0d01b8;
    public static final int weather_warning_icon_snow_storm = 0x7f0d01b9;
    public static final int weather_warning_icon_storm_rain = 0x7f0d01ba;
    public static final int weather_warning_icon_thunder = 0x7f0d01bb;
    public static final int weather_warning_icon_thunder_wind = 0x7f0d01bc;
    public static final int weather_warning_icon_typhoon = 0x7f0d01bd;
    public static final int weather_warning_icon_wind = 0x7f0d01be;
    /**
     * The last and highest entry: 0x7f0d01bf has entry index 0x01bf = 447, or 2131558847 in
     * decimal. Indices 0 through 447 make 448 slots, and 412 fields fill them, which matches the
     * 36 unused indices noted above.
     */
    public static final int widget_setting_top_background = 0x7f0d01bf;

    /**
     * A private constructor with an empty body stops any outside code from creating an instance.
     * Together with the final modifier, the class is only ever used for its static constants.
     */
    private R$mipmap() {}
}
