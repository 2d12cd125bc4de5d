/*
 * Maps each string resource of the app to an int handle that other code passes to Android lookups
 * such as Context.getString or TextView.setText, which fetch the text for the current locale. The
 * class holds only public static final int fields and a private constructor, so it keeps no state
 * and there is no call order to follow. The values rise in the same order as the field names, so
 * no two fields share a value.
 */
package com.zalnevan.weather;

public final class R$string {
    /**
     * Each field is a constant variable, so code that reads it gets the number written into its
     * own build. If a value here changes and a reader is not rebuilt, that reader keeps the old
     * number. Compare handles by field name, or with == on the int, rather than storing the raw
     * numbers.
     */
    public static final int about_msg_board = 2131755035;
    public static final int about_secret_protocol = 2131755036;
    public static final int about_us = 2131755037;
    public static final int about_user_protocol = 2131755038;
    public static final int about_version = 2131755039;
    public static final int act_loc_mod_edit_hint_text = 2131755040;
    public static final int act_loc_mod_title = 2131755041;
    public static final int air_quality_main_pollutant_title = 2131755042;
    public static final int air_quality_main_pollutant_unit = 2131755043;
    /**
     * The two app_exit_ handles sit next to each other, 2131755045 and 2131755046, and each is a
     * separate resource. Which one a caller passes decides which text is shown.
     */
    public static final int app_exit_cancel_string = 2131755045;
    public static final int app_exit_confirm_string = 2131755046;
    public static final int app_name = 2131755047;
    public static final int app_string_advertise = 2131755048;
    public static final int app_string_click_refresh = 2131755049;
    public static final int app_string_click_refresh_2 = 2131755050;
    public static final int app_string_network_failed = 2131755051;
    public static final int app_string_network_retry = 2131755052;
    public static final int app_string_network_retry_tips = 2131755053;
    public static final int app_string_network_retry_tips_2 = 2131755054;
    public static final int app_string_start_download = 2131755055;
    public static final int app_update_checking_update = 2131755056;
    public static final int app_update_checking_update_wait = 2131755057;
    public static final int app_update_confirm_string = 2131755058;
    public static final int app_update_current_is_latest_version = 2131755059;
    public static final int app_update_exit_app = 2131755060;
    public static final int app_update_failed_tips = 2131755061;
    /**
     * The three app_update_format_ handles are plain ints like every other field. Whatever the
     * text behind them holds is fetched the same way as any other handle.
     */
    public static final int app_update_format_find_new_version = 2131755062;
    public static final int app_update_format_new_version_size = 2131755063;
    public static final int app_update_format_new_version_string = 2131755064;
    public static final int app_update_install_later = 2131755065;
    public static final int app_update_install_later_retry = 2131755066;
    public static final int app_update_install_string = 2131755067;
    public static final int app_update_mobile_data_warning = 2131755068;
    public static final int app_update_title_string = 2131755069;
    public static final int app_user_offline_dialog_btn_cancel_text = 2131755070;
    public static final int app_user_offline_dialog_btn_confirm_text = 2131755071;
    public static final int app_user_offline_dialog_text = 2131755072;
    public static final int app_user_offline_dialog_title = 2131755073;
    /**
     * The three appwidget_label_ handles share their 1x1, 4x1 and 4x2 suffixes with the
     * appwidget_information_ handles in R$xml. Nothing in these classes links the two numbers of a
     * pair, only the matching suffix.
     */
    public static final int appwidget_label_1x1 = 2131755075;
    public static final int appwidget_label_4x1 = 2131755076;
    public static final int appwidget_label_4x2 = 2131755077;
    /**
     * The eleven aqi_explain_ handles run without a gap from 2131755078 to 2131755088. That is
     * 2131755078 + 10, one value per field in name order.
     */
    public static final int aqi_explain_aqi_is_what_desc = 2131755078;
    public static final int aqi_explain_aqi_is_what_desc_tip = 2131755079;
    public static final int aqi_explain_aqi_is_what_title = 2131755080;
    public static final int aqi_explain_aqi_level_explosion = 2131755081;
    public static final int aqi_explain_aqi_level_good = 2131755082;
    public static final int aqi_explain_aqi_level_heavy = 2131755083;
    public static final int aqi_explain_aqi_level_heavyest = 2131755084;
    public static final int aqi_explain_aqi_level_liang = 2131755085;
    public static final int aqi_explain_aqi_level_light = 2131755086;
    public static final int aqi_explain_aqi_level_middle = 2131755087;
    public static final int aqi_explain_aqi_level_title = 2131755088;
    public static final int calendar_loading_data_wait = 2131755092;
    public static final int click_to_skip = 2131755098;
    public static final int common_btn_confirm_know_text = 2131755099;
    public static final int common_click_see_detail_string = 2131755100;
    public static final int common_dialog_i_known_string = 2131755101;
    public static final int common_dialog_negative_string = 2131755102;
    public static final int common_dialog_negative_think_again = 2131755103;
    public static final int common_dialog_positive_open = 2131755104;
    public static final int common_dialog_positive_open_immediately = 2131755105;
    public static final int common_dialog_positive_string = 2131755106;
    public static final int common_dialog_title_string = 2131755107;
    public static final int common_location_right_now_string = 2131755108;
    public static final int common_more_string = 2131755109;
    public static final int condition_typhoon_path_string = 2131755110;
    public static final int delete = 2131755111;
    public static final int dialog_location_grant_way = 2131755112;
    public static final int dialog_location_need_grant_explain = 2131755113;
    public static final int dialog_location_service_grant_way = 2131755114;
    public static final int dialog_location_service_need_grant_explain = 2131755115;
    public static final int dialog_mod_loc_confirm_content = 2131755116;
    public static final int dialog_mod_loc_confirm_title = 2131755117;
    public static final int dialog_mod_loc_reset_content = 2131755118;
    public static final int dialog_mod_loc_reset_title = 2131755119;
    public static final int dialog_notification_open_explain = 2131755120;
    public static final int dialog_notification_open_title = 2131755121;
    /**
     * The ten dialog_protocol_ handles take the consecutive values 2131755122 through 2131755131.
     */
    public static final int dialog_protocol_agree = 2131755122;
    public static final int dialog_protocol_agree_and_use = 2131755123;
    public static final int dialog_protocol_content = 2131755124;
    public static final int dialog_protocol_content_for_stay = 2131755125;
    public static final int dialog_protocol_disagree = 2131755126;
    public static final int dialog_protocol_exit_app = 2131755127;
    public static final int dialog_protocol_privacy_agreement = 2131755128;
    public static final int dialog_protocol_service_agreement = 2131755129;
    public static final int dialog_protocol_title = 2131755130;
    public static final int dialog_protocol_title_continue = 2131755131;
    public static final int download_failed = 2131755132;
    public static final int fifteen_switch_list_string = 2131755149;
    public static final int fifteen_switch_trend_string = 2131755150;
    public static final int fifteen_weather_see_less_string = 2131755151;
    public static final int fifteen_weather_see_more_string = 2131755152;
    public static final int fifteen_weather_title_string = 2131755153;
    public static final int forty_days_view_title_string = 2131755154;
    public static final int forty_forecast_view_see_more = 2131755155;
    public static final int forty_forecast_view_title_string = 2131755156;
    public static final int forty_index_rain_rate_name = 2131755157;
    public static final int forty_index_visibility_name = 2131755158;
    /**
     * frag_menu_text_click_login (2131755159) and personal_center_text_click_login (2131755363)
     * are different handles despite their similar names, so swapping one for the other changes
     * which resource is read.
     */
    public static final int frag_menu_text_click_login = 2131755159;
    public static final int hint_search_city = 2131755161;
    public static final int home_live_more_string = 2131755162;
    public static final int home_title_back_weather_string = 2131755163;
    public static final int home_weather_share_init_failed = 2131755164;
    public static final int home_weather_share_result_cancel = 2131755165;
    public static final int home_weather_share_result_failed = 2131755166;
    public static final int home_weather_share_result_success = 2131755167;
    public static final int home_weather_share_save_img_failed = 2131755168;
    public static final int home_weather_share_save_img_permission = 2131755169;
    public static final int home_weather_share_save_img_success = 2131755170;
    public static final int home_weather_share_start = 2131755171;
    public static final int hot_city = 2131755172;
    public static final int hourly_forecast_aqi_title = 2131755173;
    public static final int hourly_forecast_wind_title = 2131755174;
    /**
     * life_index_visibility_name (2131755246) is a separate handle from
     * forty_index_visibility_name (2131755158). The same holds for the other names that repeat
     * across prefixes, such as about_msg_board and msg_board.
     */
    public static final int life_index_humidity_name = 2131755240;
    public static final int life_index_pressure_name = 2131755241;
    public static final int life_index_rain_prop_name = 2131755242;
    public static final int life_index_sunrise_name = 2131755243;
    public static final int life_index_sunset_name = 2131755244;
    public static final int life_index_ultraviolet_name = 2131755245;
    public static final int life_index_visibility_name = 2131755246;
    public static final int live_index_title_string = 2131755249;
    public static final int location_city = 2131755250;
    public static final int location_city_failed = 2131755251;
    public static final int location_failed = 2131755252;
    public static final int location_success = 2131755253;
    public static final int menu_city_item_is_remind_city = 2131755274;
    public static final int menu_city_item_set_remind_city = 2131755275;
    public static final int menu_string_about_us = 2131755276;
    public static final int menu_string_add_city = 2131755277;
    public static final int menu_string_city_list = 2131755278;
    public static final int menu_string_complete = 2131755279;
    public static final int menu_string_edit = 2131755280;
    public static final int menu_string_new_version_string = 2131755281;
    public static final int menu_string_reminder_city = 2131755282;
    public static final int menu_string_reminder_city_tips = 2131755283;
    public static final int menu_string_reminder_time = 2131755284;
    public static final int menu_string_version_name = 2131755285;
    public static final int menu_string_widget_setting = 2131755286;
    public static final int more_setting_notification_weather = 2131755311;
    public static final int more_setting_personalized_recommend = 2131755312;
    public static final int more_setting_revoke_account = 2131755313;
    /**
     * msg_board (2131755314) and about_msg_board (2131755035) are distinct values, so each must be
     * used where its own text is meant.
     */
    public static final int msg_board = 2131755314;
    public static final int nav_air = 2131755350;
    public static final int nav_weatherDe = 2131755351;
    public static final int permission_storage_explain = 2131755357;
    public static final int permission_storage_settings = 2131755358;
    public static final int personal_center_text_ask_unbind_wechat = 2131755359;
    public static final int personal_center_text_ask_user_logout = 2131755360;
    public static final int personal_center_text_bind_phone = 2131755361;
    public static final int personal_center_text_bind_wechat = 2131755362;
    public static final int personal_center_text_click_login = 2131755363;
    public static final int personal_center_text_confirm_logout = 2131755364;
    public static final int personal_center_text_dialog_has_know = 2131755365;
    public static final int personal_center_text_edit_info = 2131755366;
    public static final int personal_center_text_feedback = 2131755367;
    public static final int personal_center_text_has_bind_phone = 2131755368;
    public static final int personal_center_text_has_bind_wechat = 2131755369;
    public static final int personal_center_text_more_settings = 2131755370;
    public static final int personal_center_text_open_super_vip = 2131755371;
    public static final int personal_center_text_overdue = 2131755372;
    public static final int personal_center_text_renew = 2131755373;
    public static final int personal_center_text_renew_super_vip = 2131755374;
    public static final int personal_center_text_revoke_success = 2131755375;
    public static final int personal_center_text_revoke_success_tip = 2131755376;
    public static final int personal_center_text_title = 2131755377;
    public static final int personal_center_text_unbind_wechat = 2131755378;
    public static final int personal_center_text_user_logout = 2131755379;
    public static final int personal_center_text_version_update = 2131755380;
    public static final int satellite_cloud_rainfall_strong_string = 2131755381;
    public static final int satellite_cloud_rainfall_weak_string = 2131755382;
    public static final int satellite_cloud_title_string = 2131755383;
    public static final int select_province = 2131755385;
    public static final int select_remind_city_title = 2131755386;
    public static final int select_remind_time_title = 2131755387;
    public static final int setting_push_time_am_enable_title_string = 2131755388;
    public static final int setting_push_time_close_string = 2131755389;
    public static final int setting_push_time_pm_enable_title_string = 2131755390;
    public static final int setting_push_time_setting_tips_string = 2131755391;
    public static final int setting_push_time_setting_title_string = 2131755392;
    public static final int setting_push_time_title_string = 2131755393;
    public static final int storage_text = 2131755412;
    public static final int time_select_picker_divider_symbol = 2131755413;
    public static final int toast_is_install_weixin = 2131755414;
    public static final int toast_mod_loc_loc_permission_tip = 2131755415;
    public static final int toast_mod_loc_loc_service_tip = 2131755416;
    public static final int toast_mod_loc_network_tip = 2131755417;
    public static final int toast_mod_loc_request_failed = 2131755418;
    public static final int today_live_index_title_string = 2131755419;
    public static final int twenty_four_hour_view_title_string = 2131755469;
    public static final int user_vip_text_ad_free = 2131755476;
    public static final int user_vip_text_ad_free_desc = 2131755477;
    public static final int user_vip_text_close = 2131755478;
    public static final int user_vip_text_no_alert = 2131755479;
    public static final int user_vip_text_see_detail = 2131755480;
    /**
     * The fourteen vip_charge_ handles run from 2131755486 to 2131755499 with one value per field.
     */
    public static final int vip_charge_alipay_title = 2131755486;
    public static final int vip_charge_dialog_confirm_string = 2131755487;
    public static final int vip_charge_method_title = 2131755488;
    public static final int vip_charge_notice_title = 2131755489;
    public static final int vip_charge_open_button_string = 2131755490;
    public static final int vip_charge_open_title = 2131755491;
    public static final int vip_charge_price_unit = 2131755492;
    public static final int vip_charge_recode_string = 2131755493;
    public static final int vip_charge_renew_button_string = 2131755494;
    public static final int vip_charge_renew_title = 2131755495;
    public static final int vip_charge_service_button_string = 2131755496;
    public static final int vip_charge_service_wehcat_string = 2131755497;
    public static final int vip_charge_title_string = 2131755498;
    public static final int vip_charge_weipay_title = 2131755499;
    public static final int vip_record_no_data = 2131755500;
    public static final int vip_record_title_string = 2131755501;
    public static final int weather_click_retry = 2131755502;
    public static final int weather_no_network_tips = 2131755503;
    public static final int weather_today_string = 2131755504;
    public static final int weather_tomorrow_string = 2131755505;
    public static final int weather_video_view_title_string = 2131755506;
    public static final int web_title_protocol_privacy_agreement = 2131755507;
    public static final int web_title_protocol_service_agreement = 2131755508;
    public static final int widget_configure_cancel = 2131755509;
    public static final int widget_configure_confirm = 2131755510;
    public static final int widget_configure_title = 2131755511;
    public static final int widget_problems_guide_options_title_1 = 2131755512;
    public static final int widget_problems_guide_options_title_2 = 2131755513;
    public static final int widget_setting_alpha_title_string = 2131755514;
    public static final int widget_setting_color_title_string = 2131755515;
    public static final int widget_setting_how_to_add_string = 2131755516;
    public static final int widget_setting_more_day_enable_string = 2131755517;
    public static final int widget_setting_problems_string = 2131755518;
    public static final int widget_setting_title_string = 2131755519;
    /**
     * yiji_more_h5_title holds the largest value in this class, 2131755520.
     */
    public static final int yiji_more_h5_title = 2131755520;

    /**
     * The constructor is private and empty, so no instance can be made from outside. Every field
     * is read through the class name.
     */
    private R$string() {
    }
}
