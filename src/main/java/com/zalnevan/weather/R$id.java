/*
 * Holds a flat table of named int identifier constants and nothing else: there are no methods, no
 * mutable state and no order of calls to keep. Each field is a static final int with a constant
 * initializer, so Java copies the value into any class that reads it at compile time instead of
 * loading it from here at run time. Every value shares the upper half 0x7f08, and the values rise
 * strictly down the file in the same ASCII order as the names, so all of them are distinct. The
 * private constructor leaves the fields as the class's only usable members.
 */
package com.zalnevan.weather;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and callers read it only as static fields such as R$id.aboutus_logo_view. All 871
 * fields are compile-time constants, so changing a value here does not reach a class already
 * compiled against the old value until that class is compiled again.
 */
public final class R$id {
  /**
   * This is the smallest value in the table. 0x7f08001d is 0x7f080000 plus 0x1d, that is
   * 2131230720 + 29 = 2131230749. The top byte 0x7f is below 0x80, so every value here is a
   * positive Java int, and comparing or sorting them as signed numbers gives the same order as the
   * hex listing.
   */
  public static final int aboutus_logo_view = 0x7f08001d;

  /**
   * The lower half jumps from 0x001d to 0x0040 here, a gap of 35. No field in this class holds any
   * number inside that gap, so a reverse lookup of such a number finds no name here. The
   * act_loc_mod_ fields from here on take the sixteen consecutive values 0x40 through 0x4f, one
   * per line, with nothing skipped.
   */
  public static final int act_loc_mod_back_view = 0x7f080040;

  public static final int act_loc_mod_constrain = 0x7f080041;

  public static final int act_loc_mod_ed_search = 0x7f080042;

  public static final int act_loc_mod_iv_edit_arrow = 0x7f080043;

  public static final int act_loc_mod_iv_search = 0x7f080044;

  public static final int act_loc_mod_ll_container = 0x7f080045;

  public static final int act_loc_mod_ll_edit = 0x7f080046;

  public static final int act_loc_mod_loc_btn = 0x7f080047;

  /**
   * This value is 0x7f080048, which is 2131230720 + 72 = 2131230792. Its neighbours above and
   * below differ from it by exactly one, because this block has no gaps.
   */
  public static final int act_loc_mod_map_view = 0x7f080048;

  public static final int act_loc_mod_rl_title = 0x7f080049;

  public static final int act_loc_mod_rv_poi_result = 0x7f08004a;

  public static final int act_loc_mod_status_view = 0x7f08004b;

  public static final int act_loc_mod_title_tv_confirm = 0x7f08004c;

  public static final int act_loc_mod_title_view = 0x7f08004d;

  public static final int act_loc_mod_tv_bottom_cancel = 0x7f08004e;

  public static final int act_loc_mod_tv_search = 0x7f08004f;

  /**
   * These values continue straight on from 0x4f with 0x50, 0x51 and 0x52, so this group and the
   * group above run together with no gap. The rise in value follows only from the names sorting in
   * ASCII order, act_l before act_s.
   */
  public static final int act_share_image_share_bill = 0x7f080050;

  public static final int act_share_image_share_view = 0x7f080051;

  public static final int act_share_image_status_view = 0x7f080052;

  /**
   * adContainer sorts ahead of ad_bai_ because 'C' is 0x43 and '_' is 0x5f in ASCII. That same
   * rule places every name with a capital letter in this file, for example ivAlert ahead of
   * iv_choose_search and tvTitle ahead of tv_personalize_prompt. The value 0x66 is 102 above the
   * base, and it leaves a gap of 19 after act_share_image_status_view at 0x52.
   */
  public static final int adContainer = 0x7f080066;

  public static final int ad_bai_text_chain_close_view = 0x7f080067;

  public static final int ad_bai_text_chain_container_view = 0x7f080068;

  public static final int ad_bai_text_chain_logo_text = 0x7f080069;

  public static final int ad_bai_text_chain_title_view = 0x7f08006a;

  /**
   * The value skips 0x6b here, from 0x6a to 0x6c, so two fields that sit next to each other are
   * not always one apart. Code that reaches one field by adding to another's value would silently
   * pick up an undeclared number at a point like this.
   */
  public static final int advertise_common_ad_logo_view = 0x7f08006c;

  public static final int advertise_common_button_image_view = 0x7f08006d;

  public static final int advertise_common_button_text_view = 0x7f08006e;

  public static final int advertise_common_close_view = 0x7f08006f;

  public static final int advertise_common_desc_view = 0x7f080070;

  public static final int advertise_common_image_view = 0x7f080071;

  public static final int advertise_common_title_view = 0x7f080072;

  public static final int advertise_native_arrow_view = 0x7f080073;

  public static final int advertise_native_close_view = 0x7f080074;

  public static final int advertise_native_container = 0x7f080075;

  public static final int advertise_native_content_view = 0x7f080076;

  public static final int advertise_native_image_view = 0x7f080077;

  public static final int advertise_native_logo_view = 0x7f080078;

  public static final int advertise_native_text_view = 0x7f080079;

  /**
   * The six advertise_self_baping_ fields take 0x7a through 0x7f in name order: brand, button,
   * image, logo, people, title. This order is alphabetical, not any layout or display order.
   */
  public static final int advertise_self_baping_brand_view = 0x7f08007a;

  public static final int advertise_self_baping_button_view = 0x7f08007b;

  public static final int advertise_self_baping_image_view = 0x7f08007c;

  public static final int advertise_self_baping_logo_view = 0x7f08007d;

  public static final int advertise_self_baping_people_view = 0x7f08007e;

  public static final int advertise_self_baping_title_view = 0x7f08007f;

  public static final int air_explain_back_view = 0x7f080080;

  /**
   * The air_quality_ fields run from 0x81 to 0x95, which is 21 values for 21 fields, with no gap.
   * Because they follow air_explain_back_view at 0x80, the air_ block as a whole is contiguous
   * from 0x80 to 0x99.
   */
  public static final int air_quality_back_view = 0x7f080081;

  public static final int air_quality_circle_view = 0x7f080082;

  public static final int air_quality_content_layout = 0x7f080083;

  public static final int air_quality_daily_trend_view = 0x7f080084;

  public static final int air_quality_empty_layout = 0x7f080085;

  public static final int air_quality_hourly_trend_view = 0x7f080086;

  public static final int air_quality_left_ad_view = 0x7f080087;

  public static final int air_quality_loading_layout = 0x7f080088;

  public static final int air_quality_main_pollutant_layout = 0x7f080089;

  public static final int air_quality_main_pollutant_title = 0x7f08008a;

  public static final int air_quality_main_pollutant_tv_title = 0x7f08008b;

  /**
   * 0x7f08008c is 2131230720 + 140 = 2131230860. It sits between main_pollutant_tv_title at 0x8b
   * and publish_time_view at 0x8d only because "progress" sorts between "main" and "publish".
   */
  public static final int air_quality_progress_view = 0x7f08008c;

  public static final int air_quality_publish_time_view = 0x7f08008d;

  public static final int air_quality_recycler_view = 0x7f08008e;

  public static final int air_quality_retry_button = 0x7f08008f;

  public static final int air_quality_rl_back = 0x7f080090;

  public static final int air_quality_status_view = 0x7f080091;

  public static final int air_quality_suggest_tips_view = 0x7f080092;

  public static final int air_quality_title_iv_loc = 0x7f080093;

  public static final int air_quality_title_view = 0x7f080094;

  public static final int air_quality_top_holder_view = 0x7f080095;

  /**
   * The air_rank_ fields take 0x96 to 0x99. After them the values jump to 0xa0 at
   * app_baping_advertise_container, leaving a gap of 6 values that no field here holds.
   */
  public static final int air_rank_back_view = 0x7f080096;

  public static final int air_rank_content_layout = 0x7f080097;

  public static final int air_rank_loading_layout = 0x7f080098;

  public static final int air_rank_title_view = 0x7f080099;

  /**
   * 0xa0 is 160 above the base 0x7f080000. The app_ group runs unbroken from here to app_version
   * at 0xaa.
   */
  public static final int app_baping_advertise_container = 0x7f0800a0;

  public static final int app_baping_close_view = 0x7f0800a1;

  public static final int app_download_container = 0x7f0800a2;

  public static final int app_exit_close_view = 0x7f0800a3;

  public static final int app_exit_dialog_advertise_container = 0x7f0800a4;

  public static final int app_exit_dialog_cancel_view = 0x7f0800a5;

  public static final int app_exit_dialog_confirm_view = 0x7f0800a6;

  public static final int app_exit_dialog_holder_view = 0x7f0800a7;

  /**
   * app_name, app_publisher and app_version hold 0xa8, 0xa9 and 0xaa. The single-word tails sort
   * ahead of appwidget_ because the '_' after "app" (0x5f) sorts before 'w' (0x77).
   */
  public static final int app_name = 0x7f0800a8;

  public static final int app_publisher = 0x7f0800a9;

  public static final int app_version = 0x7f0800aa;

  public static final int appwidget_city_text_view = 0x7f0800ab;

  public static final int appwidget_condition_desc_view = 0x7f0800ac;

  public static final int appwidget_condition_refresh_view = 0x7f0800ad;

  /**
   * Each _4x2 field has its own value next to its plain twin: refresh_view is 0xad and
   * refresh_view_4x2 is 0xae. The two never compare equal, so code that picks a target by size has
   * to use the matching constant; passing one in place of the other names a different entry.
   */
  public static final int appwidget_condition_refresh_view_4x2 = 0x7f0800ae;

  public static final int appwidget_condition_refreshed = 0x7f0800af;

  public static final int appwidget_condition_refreshed_4x2 = 0x7f0800b0;

  public static final int appwidget_condition_refreshing = 0x7f0800b1;

  public static final int appwidget_condition_refreshing_4x2 = 0x7f0800b2;

  public static final int appwidget_condition_temperature_view = 0x7f0800b3;

  public static final int appwidget_content_bg_view = 0x7f0800b4;

  public static final int appwidget_content_layout = 0x7f0800b5;

  public static final int appwidget_date_clock_view = 0x7f0800b6;

  public static final int appwidget_date_condition_layout = 0x7f0800b7;

  public static final int appwidget_more_content_container = 0x7f0800b8;

  public static final int appwidget_more_content_divider = 0x7f0800b9;

  /**
   * The four numbered sets here take consecutive values: data_layout_1 to _4 are 0xba to 0xbd,
   * image_view 0xbe to 0xc1, temp_view 0xc2 to 0xc5 and week_view 0xc6 to 0xc9. Within a set,
   * entry n equals entry 1 plus (n - 1). For example, temp_view_3 is 0xc2 + 2 = 0xc4. That holds
   * only because of these exact listed values; no array or formula in the class ties the set
   * together.
   */
  public static final int appwidget_more_data_layout_1 = 0x7f0800ba;

  public static final int appwidget_more_data_layout_2 = 0x7f0800bb;

  public static final int appwidget_more_data_layout_3 = 0x7f0800bc;

  public static final int appwidget_more_data_layout_4 = 0x7f0800bd;

  public static final int appwidget_more_image_view_1 = 0x7f0800be;

  public static final int appwidget_more_image_view_2 = 0x7f0800bf;

  public static final int appwidget_more_image_view_3 = 0x7f0800c0;

  public static final int appwidget_more_image_view_4 = 0x7f0800c1;

  /**
   * temp_view_1 is 0x7f0800c2, which is 2131230720 + 194 = 2131230914. It directly follows
   * image_view_4 at 0xc1, so the sets sit back to back and are grouped by name, not by index.
   */
  public static final int appwidget_more_temp_view_1 = 0x7f0800c2;

  public static final int appwidget_more_temp_view_2 = 0x7f0800c3;

  public static final int appwidget_more_temp_view_3 = 0x7f0800c4;

  public static final int appwidget_more_temp_view_4 = 0x7f0800c5;

  public static final int appwidget_more_week_view_1 = 0x7f0800c6;

  public static final int appwidget_more_week_view_2 = 0x7f0800c7;

  public static final int appwidget_more_week_view_3 = 0x7f0800c8;

  public static final int appwidget_more_week_view_4 = 0x7f0800c9;

  public static final int appwidget_temperature_range_view = 0x7f0800ca;

  public static final int appwidget_time_clock_view = 0x7f0800cb;

  public static final int appwidget_weather_image_view = 0x7f0800cc;

  /**
   * The aqi_explain_iv_ fields run good, heavy, heavyest, liang, light, middle at 0xce to 0xd3.
   * That is pure ASCII order of the suffixes, so walking them by value does not follow any ranking
   * of levels. Code that needs a ranked order must list them explicitly.
   */
  public static final int aqi_explain_constraint_level = 0x7f0800cd;

  public static final int aqi_explain_iv_good = 0x7f0800ce;

  public static final int aqi_explain_iv_heavy = 0x7f0800cf;

  public static final int aqi_explain_iv_heavyest = 0x7f0800d0;

  public static final int aqi_explain_iv_liang = 0x7f0800d1;

  public static final int aqi_explain_iv_light = 0x7f0800d2;

  public static final int aqi_explain_iv_middle = 0x7f0800d3;

  public static final int aqi_explain_ll_is_what = 0x7f0800d4;

  public static final int aqi_explain_rl_back = 0x7f0800d5;

  public static final int aqi_explain_rl_title = 0x7f0800d6;

  public static final int aqi_explain_scroll_view = 0x7f0800d7;

  public static final int aqi_explain_status_view = 0x7f0800d8;

  /**
   * Each level has a title field and a _desc field with adjacent values, for example level_good at
   * 0xd9 and level_good_desc at 0xda. This happens because "_desc" extends the same prefix and
   * sorts right after it. level_title at 0xe5 follows level_middle_desc at 0xe4 only because 't'
   * sorts after 'm'.
   */
  public static final int aqi_explain_tv_level_good = 0x7f0800d9;

  public static final int aqi_explain_tv_level_good_desc = 0x7f0800da;

  public static final int aqi_explain_tv_level_heavy = 0x7f0800db;

  public static final int aqi_explain_tv_level_heavy_desc = 0x7f0800dc;

  public static final int aqi_explain_tv_level_heavyest = 0x7f0800dd;

  public static final int aqi_explain_tv_level_heavyest_desc = 0x7f0800de;

  public static final int aqi_explain_tv_level_liang = 0x7f0800df;

  public static final int aqi_explain_tv_level_liang_desc = 0x7f0800e0;

  public static final int aqi_explain_tv_level_light = 0x7f0800e1;

  public static final int aqi_explain_tv_level_light_desc = 0x7f0800e2;

  public static final int aqi_explain_tv_level_middle = 0x7f0800e3;

  public static final int aqi_explain_tv_level_middle_desc = 0x7f0800e4;

  public static final int aqi_explain_tv_level_title = 0x7f0800e5;

  /**
   * The aqi_frag_ fields take 0xe6 to 0xea and the aqi_item_ fields take 0xeb to 0xef. The aqi_
   * run continues without a gap all the way to aqi_rank_tv_sort_name at 0x105.
   */
  public static final int aqi_frag_iv_arrow_rank_desc = 0x7f0800e6;

  public static final int aqi_frag_iv_rank_desc = 0x7f0800e7;

  public static final int aqi_frag_rl_rank_enter = 0x7f0800e8;

  public static final int aqi_frag_rl_title = 0x7f0800e9;

  public static final int aqi_frag_tv_rank_desc = 0x7f0800ea;

  public static final int aqi_item_desc = 0x7f0800eb;

  public static final int aqi_item_guide_line = 0x7f0800ec;

  public static final int aqi_item_name = 0x7f0800ed;

  public static final int aqi_item_round_view = 0x7f0800ee;

  public static final int aqi_item_value = 0x7f0800ef;

  /**
   * aqi_quality_ takes 0xf0 to 0xf3 and aqi_rank_ starts at 0xf4. 0xf0 is 240, so this field is
   * 2131230720 + 240 = 2131230960.
   */
  public static final int aqi_quality_above_48h_ad_view = 0x7f0800f0;

  public static final int aqi_quality_bottom_ad_view = 0x7f0800f1;

  public static final int aqi_quality_daily_trend_title_view = 0x7f0800f2;

  public static final int aqi_quality_hourly_trend_title_view = 0x7f0800f3;

  public static final int aqi_rank_city_rv = 0x7f0800f4;

  public static final int aqi_rank_cons_pk = 0x7f0800f5;

  public static final int aqi_rank_iv_aqi_bad = 0x7f0800f6;

  public static final int aqi_rank_iv_aqi_good = 0x7f0800f7;

  public static final int aqi_rank_iv_sort = 0x7f0800f8;

  public static final int aqi_rank_ll_rank_sort = 0x7f0800f9;

  public static final int aqi_rank_rl_back = 0x7f0800fa;

  public static final int aqi_rank_rl_desc = 0x7f0800fb;

  public static final int aqi_rank_rl_title = 0x7f0800fc;

  public static final int aqi_rank_status_view = 0x7f0800fd;

  public static final int aqi_rank_tv_bad_aqi = 0x7f0800fe;

  /**
   * aqi_rank_tv_bad_city holds 0xff and aqi_rank_tv_good_aqi holds 0x100. That is 255 then 256:
   * the lower half moves past one byte without any break in the sequence, so nothing in the
   * ordering depends on byte boundaries.
   */
  public static final int aqi_rank_tv_bad_city = 0x7f0800ff;

  public static final int aqi_rank_tv_good_aqi = 0x7f080100;

  public static final int aqi_rank_tv_good_city = 0x7f080101;

  public static final int aqi_rank_tv_publish_time = 0x7f080102;

  public static final int aqi_rank_tv_rank_city_desc = 0x7f080103;

  public static final int aqi_rank_tv_rank_desc = 0x7f080104;

  public static final int aqi_rank_tv_sort_name = 0x7f080105;

  /**
   * The values jump from 0x105 to 0x120 here, a gap of 27. bai_ad_feed_close_view and
   * bai_ad_feed_native_view hold 0x120 and 0x121, which is 288 and 289 above the base.
   */
  public static final int bai_ad_feed_close_view = 0x7f080120;

  public static final int bai_ad_feed_native_view = 0x7f080121;

  public static final int bd_news_view = 0x7f080124;

  /**
   * behind holds 0x127 and front holds 0x283 further down. Single-word names sort among the others
   * purely by spelling, so they get no special place in the value range.
   */
  public static final int behind = 0x7f080127;

  public static final int bottom_ad_download_visit_count = 0x7f08012a;

  public static final int bottom_ad_text = 0x7f08012b;

  public static final int bottom_container = 0x7f08012c;

  public static final int bottom_first_text = 0x7f08012d;

  public static final int bottom_second_text = 0x7f08012e;

  /**
   * btn_download at 0x131 sits alone between the bottom_ block, which ends at 0x12e, and the
   * calendar_guide_ block, which starts at 0x137.
   */
  public static final int btn_download = 0x7f080131;

  public static final int calendar_guide_dialog_close_view = 0x7f080137;

  public static final int calendar_guide_dialog_container_view = 0x7f080138;

  public static final int calendar_guide_dialog_progress_bar = 0x7f080139;

  public static final int calendar_guide_dialog_progress_view = 0x7f08013a;

  public static final int calendar_guide_dialog_status_view = 0x7f08013b;

  /**
   * The three city_weather_frag_ fields take 0x14d to 0x14f. 0x14d is 333, so this field is
   * 2131230720 + 333 = 2131231053.
   */
  public static final int city_weather_frag_no_network = 0x7f08014d;

  public static final int city_weather_frag_recycler_view = 0x7f08014e;

  public static final int city_weather_frag_refresh_view = 0x7f08014f;

  /**
   * common_confirm_dialog_ at 0x159 to 0x15b and common_dialog_ at 0x15c to 0x15d are separate
   * values despite the shared wording, so a handler that matches one set of ids does not match the
   * other.
   */
  public static final int common_confirm_dialog_confirm_view = 0x7f080159;

  public static final int common_confirm_dialog_content_view = 0x7f08015a;

  public static final int common_confirm_dialog_title_view = 0x7f08015b;

  public static final int common_dialog_content_view = 0x7f08015c;

  public static final int common_dialog_title_view = 0x7f08015d;

  public static final int common_tab_image_view = 0x7f08015e;

  public static final int common_tab_text_view = 0x7f08015f;

  /**
   * The condition_ fields take 0x161 to 0x16f, fifteen values for fifteen fields. The
   * v_middle_guide_line entry falls in the middle only because 'v' sorts between "typhoon" and
   * "weather".
   */
  public static final int condition_air_quality_view = 0x7f080161;

  public static final int condition_degree_symbol_view = 0x7f080162;

  public static final int condition_pre_alert_recycler_view = 0x7f080163;

  public static final int condition_precipitation_container = 0x7f080164;

  public static final int condition_precipitation_desc = 0x7f080165;

  public static final int condition_temperature_view = 0x7f080166;

  public static final int condition_typhoon_image = 0x7f080167;

  public static final int condition_typhoon_layout = 0x7f080168;

  public static final int condition_typhoon_path = 0x7f080169;

  public static final int condition_v_middle_guide_line = 0x7f08016a;

  public static final int condition_weather_condition = 0x7f08016b;

  public static final int condition_weather_extra = 0x7f08016c;

  public static final int condition_weather_left_ad_view = 0x7f08016d;

  public static final int condition_weather_red_ad_view = 0x7f08016e;

  public static final int condition_weather_voice_view = 0x7f08016f;

  public static final int content_view = 0x7f080178;

  /**
   * daily_forecast_ starts at 0x180, which is 384, right after the 0x178 of content_view with a
   * gap of 7. The see_more trio takes 0x183 to 0x185, with iv_arrow_view first because 'i' < 't' <
   * 'v'.
   */
  public static final int daily_forecast_daily_curve_view = 0x7f080180;

  public static final int daily_forecast_daily_list_view = 0x7f080181;

  public static final int daily_forecast_daily_recycler_view = 0x7f080182;

  public static final int daily_forecast_daily_see_more_iv_arrow_view = 0x7f080183;

  public static final int daily_forecast_daily_see_more_text_view = 0x7f080184;

  public static final int daily_forecast_daily_see_more_view = 0x7f080185;

  public static final int daily_forecast_title_mode_switch_view = 0x7f080186;

  public static final int daily_forecast_title_text_chain_view = 0x7f080187;

  public static final int daily_forecast_title_text_view = 0x7f080188;

  /**
   * The daily_list_item_ fields take 0x189 to 0x18e. They directly follow
   * daily_forecast_title_text_view at 0x188, because "list" sorts after "forecast".
   */
  public static final int daily_list_item_condition_view = 0x7f080189;

  public static final int daily_list_item_date_view = 0x7f08018a;

  public static final int daily_list_item_divider_view = 0x7f08018b;

  public static final int daily_list_item_temp_range_view = 0x7f08018c;

  public static final int daily_list_item_weather_image_view = 0x7f08018d;

  public static final int daily_list_item_week_view = 0x7f08018e;

  /**
   * dialog_location_service_ (0x19f, 0x1a0) comes ahead of dialog_location_tv_ (0x1a1, 0x1a2)
   * because 's' sorts before 't'. The two cancel fields therefore differ by 2, and neither value
   * stands in for the other.
   */
  public static final int dialog_location_service_tv_cancel_view = 0x7f08019f;

  public static final int dialog_location_service_tv_confirm_view = 0x7f0801a0;

  public static final int dialog_location_tv_cancel_view = 0x7f0801a1;

  public static final int dialog_location_tv_confirm_view = 0x7f0801a2;

  public static final int dialog_notification_iv_close = 0x7f0801a3;

  public static final int dialog_notification_iv_label = 0x7f0801a4;

  public static final int dialog_notification_tv_cancel_view = 0x7f0801a5;

  public static final int dialog_notification_tv_confirm_view = 0x7f0801a6;

  public static final int dialog_notification_tv_desc = 0x7f0801a7;

  public static final int dialog_notification_tv_title = 0x7f0801a8;

  /**
   * The dialog_protocol_ fields take 0x1a9 to 0x1ac. They are distinct from the
   * mod_loc_dialog_protocol_ fields at 0x3c4 and 0x3c5 and from the user_dialog_protocol_ fields
   * at 0x560 and 0x561, even though the name tails match.
   */
  public static final int dialog_protocol_content_view = 0x7f0801a9;

  public static final int dialog_protocol_negative_view = 0x7f0801aa;

  public static final int dialog_protocol_positive_view = 0x7f0801ab;

  public static final int dialog_protocol_title_view = 0x7f0801ac;

  public static final int dislike_icon = 0x7f0801b3;

  /**
   * empty_ takes 0x1c0 to 0x1c4 and error_ takes 0x1c9 and 0x1ca, with four values skipped between
   * them. et_choose_search follows at 0x1cb.
   */
  public static final int empty_data_image_view = 0x7f0801c0;

  public static final int empty_data_retry_button = 0x7f0801c1;

  public static final int empty_data_text_view = 0x7f0801c2;

  public static final int empty_retry_view = 0x7f0801c3;

  public static final int empty_view = 0x7f0801c4;

  public static final int error_retry_view = 0x7f0801c9;

  public static final int error_view = 0x7f0801ca;

  public static final int et_choose_search = 0x7f0801cb;

  /**
   * After et_choose_search at 0x1cb the values jump to 0x1fa, a gap of 47. 0x1fa is 506, so this
   * field is 2131230720 + 506 = 2131231226.
   */
  public static final int fifteen_daily_aqi_circle_view = 0x7f0801fa;

  public static final int fifteen_daily_bottom_advertise_view = 0x7f0801fb;

  public static final int fifteen_daily_cond_recycler_view = 0x7f0801fc;

  public static final int fifteen_daily_dash_divider = 0x7f0801fd;

  public static final int fifteen_daily_detail_card_view = 0x7f0801fe;

  public static final int fifteen_daily_iv_aqi_desc = 0x7f0801ff;

  public static final int fifteen_daily_left_ad_view = 0x7f080200;

  public static final int fifteen_daily_life_index_view = 0x7f080201;

  public static final int fifteen_daily_middle_advertise_view = 0x7f080202;

  public static final int fifteen_daily_rl_aqi_desc = 0x7f080203;

  public static final int fifteen_daily_rl_temp = 0x7f080204;

  public static final int fifteen_daily_scroll_view = 0x7f080205;

  public static final int fifteen_daily_tv_aqi_desc = 0x7f080206;

  public static final int fifteen_daily_tv_max_temp = 0x7f080207;

  public static final int fifteen_daily_tv_max_temp_name = 0x7f080208;

  public static final int fifteen_daily_tv_min_temp = 0x7f080209;

  public static final int fifteen_daily_tv_min_temp_name = 0x7f08020a;

  public static final int fifteen_daily_tv_publish_time = 0x7f08020b;

  public static final int fifteen_daily_weather_condition = 0x7f08020c;

  public static final int fifteen_daily_weather_icon = 0x7f08020d;

  public static final int fifteen_daily_weather_temperature = 0x7f08020e;

  /**
   * fifteen_daily_ comes ahead of fifteen_days_ because "dail" and "days" first differ at 'i'
   * versus 's'. The fifteen_days_ fields take 0x20f to 0x215, straight after
   * fifteen_daily_weather_temperature at 0x20e.
   */
  public static final int fifteen_days_back_view = 0x7f08020f;

  public static final int fifteen_days_sliding_tab = 0x7f080210;

  public static final int fifteen_days_status_view = 0x7f080211;

  public static final int fifteen_days_title_bar = 0x7f080212;

  public static final int fifteen_days_title_iv_loc = 0x7f080213;

  public static final int fifteen_days_title_view = 0x7f080214;

  public static final int fifteen_days_view_pager = 0x7f080215;

  public static final int fifteen_item_aqi_desc = 0x7f080216;

  public static final int fifteen_item_aqi_image = 0x7f080217;

  public static final int fifteen_item_aqi_layout = 0x7f080218;

  public static final int fifteen_item_aqi_level = 0x7f080219;

  public static final int fifteen_item_hourly_weather_title = 0x7f08021a;

  public static final int fifteen_item_hourly_weather_trend = 0x7f08021b;

  /**
   * The life index fields come in iv/tv pairs with adjacent values, for example carwashing_iv at
   * 0x21c and carwashing_tv at 0x21d. The pairs hold in this listing because "_iv" and "_tv" are
   * the only difference in each name.
   */
  public static final int fifteen_item_life_carwashing_iv = 0x7f08021c;

  public static final int fifteen_item_life_carwashing_tv = 0x7f08021d;

  public static final int fifteen_item_life_coldrisk_iv = 0x7f08021e;

  public static final int fifteen_item_life_coldrisk_tv = 0x7f08021f;

  public static final int fifteen_item_life_dressing_iv = 0x7f080220;

  public static final int fifteen_item_life_dressing_tv = 0x7f080221;

  public static final int fifteen_item_life_index_humidity_value = 0x7f080222;

  public static final int fifteen_item_life_index_pressure_value = 0x7f080223;

  public static final int fifteen_item_life_index_sunrise_value = 0x7f080224;

  public static final int fifteen_item_life_index_sunset_value = 0x7f080225;

  public static final int fifteen_item_life_index_ultraviolet_value = 0x7f080226;

  public static final int fifteen_item_life_index_wind_level = 0x7f080227;

  public static final int fifteen_item_life_index_wind_name = 0x7f080228;

  /**
   * The lunar_ji, lunar_text and lunar_yi fields are 0x229, 0x22a and 0x22b. "text" lands between
   * the other two only by ASCII order.
   */
  public static final int fifteen_item_life_lunar_ji_view = 0x7f080229;

  public static final int fifteen_item_life_lunar_text_view = 0x7f08022a;

  public static final int fifteen_item_life_lunar_yi_view = 0x7f08022b;

  public static final int fifteen_item_life_more_view = 0x7f08022c;

  public static final int fifteen_item_life_ultraviolet_iv = 0x7f08022d;

  public static final int fifteen_item_life_ultraviolet_tv = 0x7f08022e;

  public static final int fifteen_item_weather_condition = 0x7f08022f;

  public static final int fifteen_item_weather_icon = 0x7f080230;

  public static final int fifteen_item_weather_refresh_layout = 0x7f080231;

  public static final int fifteen_item_weather_temperature = 0x7f080232;

  /**
   * fifteen_weather_ takes 0x233 to 0x23b. Its sliding_tab, title_view and view_pager fields are
   * separate from the fifteen_days_ fields with the same tails, which sit 0x29 lower: for example
   * sliding_tab is 0x210 against 0x239, a difference of 41.
   */
  public static final int fifteen_weather_back_view = 0x7f080233;

  public static final int fifteen_weather_content_layout = 0x7f080234;

  public static final int fifteen_weather_empty_layout = 0x7f080235;

  public static final int fifteen_weather_loading_layout = 0x7f080236;

  public static final int fifteen_weather_progress_view = 0x7f080237;

  public static final int fifteen_weather_retry_button = 0x7f080238;

  public static final int fifteen_weather_sliding_tab = 0x7f080239;

  public static final int fifteen_weather_title_view = 0x7f08023a;

  public static final int fifteen_weather_view_pager = 0x7f08023b;

  /**
   * fl_content holds 0x242, which is 578, and the forty_ block starts at 0x246, four values on.
   */
  public static final int fl_content = 0x7f080242;

  public static final int forty_day_weather_forecast_view = 0x7f080246;

  public static final int forty_forecast_rain_curve_view = 0x7f080247;

  public static final int forty_forecast_rain_description_text_view = 0x7f080248;

  public static final int forty_forecast_rain_see_more_view = 0x7f080249;

  public static final int forty_forecast_rain_title_text_view = 0x7f08024a;

  public static final int forty_forecast_see_more_view = 0x7f08024b;

  public static final int forty_forecast_temp_curve_view = 0x7f08024c;

  public static final int forty_forecast_temp_description_text_view = 0x7f08024d;

  public static final int forty_forecast_temp_see_more_view = 0x7f08024e;

  public static final int forty_forecast_temp_title_text_view = 0x7f08024f;

  /**
   * This field holds 0x250, which is 592. It is the longest tail in the forty_forecast_temp_ set
   * and still sorts last there, because "tv" follows "title".
   */
  public static final int forty_forecast_temp_tv_date_of_appearance = 0x7f080250;

  public static final int forty_forecast_title_text_view = 0x7f080251;

  public static final int forty_frag_weather_forecast_rain_view = 0x7f080252;

  public static final int forty_frag_weather_forecast_temp_view = 0x7f080253;

  public static final int forty_life_index_desc_view = 0x7f080254;

  public static final int forty_life_index_icon_view = 0x7f080255;

  public static final int forty_life_index_title_view = 0x7f080256;

  public static final int forty_wdc_aqi_view = 0x7f080257;

  public static final int forty_wdc_cond_recycler_view = 0x7f080258;

  public static final int forty_wdc_condition_view = 0x7f080259;

  public static final int forty_wdc_date_view = 0x7f08025a;

  public static final int forty_wdc_image_view = 0x7f08025b;

  public static final int forty_wdc_temperature_view = 0x7f08025c;

  public static final int forty_wdc_wind_view = 0x7f08025d;

  /**
   * The forty_weather_ fields take 0x25e to 0x271, twenty values in a row. indicator_next_view,
   * indicator_prev_view and indicator_text_view are 0x264, 0x265 and 0x266, ordered by name.
   */
  public static final int forty_weather_back_view = 0x7f08025e;

  public static final int forty_weather_calendar_indicator = 0x7f08025f;

  public static final int forty_weather_calendar_view_pager = 0x7f080260;

  public static final int forty_weather_content_layout = 0x7f080261;

  public static final int forty_weather_detail_card_view = 0x7f080262;

  public static final int forty_weather_empty_layout = 0x7f080263;

  public static final int forty_weather_indicator_next_view = 0x7f080264;

  public static final int forty_weather_indicator_prev_view = 0x7f080265;

  public static final int forty_weather_indicator_text_view = 0x7f080266;

  public static final int forty_weather_loading_layout = 0x7f080267;

  public static final int forty_weather_normal_advertise_view = 0x7f080268;

  public static final int forty_weather_root_view = 0x7f080269;

  public static final int forty_weather_status_view = 0x7f08026a;

  public static final int forty_weather_title_bar = 0x7f08026b;

  public static final int forty_weather_title_iv_loc = 0x7f08026c;

  public static final int forty_weather_title_view = 0x7f08026d;

  public static final int forty_weather_top_bg_view = 0x7f08026e;

  public static final int forty_weather_top_image_view = 0x7f08026f;

  public static final int forty_weather_video_advertise_view = 0x7f080270;

  public static final int forty_weather_week_head_view = 0x7f080271;

  /**
   * frag_menu_ at 0x272 and 0x273 comes straight after forty_weather_week_head_view at 0x271,
   * because "fr" sorts after "fo". fragment_news_ follows at 0x275, leaving 0x274 unheld.
   */
  public static final int frag_menu_ll_user_login_status = 0x7f080272;

  public static final int frag_menu_tv_setting = 0x7f080273;

  public static final int fragment_news_channel_empty_view = 0x7f080275;

  public static final int fragment_news_channel_loading_view = 0x7f080276;

  public static final int fragment_news_channel_recycler_view = 0x7f080277;

  public static final int fragment_news_channel_refresh_layout = 0x7f080278;

  public static final int fragment_news_channel_refresh_view = 0x7f080279;

  /**
   * The fragment_news_ fields run unbroken from 0x275 to 0x282. front then follows at 0x283
   * because "front" sorts after "fragment".
   */
  public static final int fragment_news_channel_tips_view = 0x7f08027a;

  public static final int fragment_news_flow_divider = 0x7f08027b;

  public static final int fragment_news_flow_main_divider = 0x7f08027c;

  public static final int fragment_news_flow_main_refresh_view = 0x7f08027d;

  public static final int fragment_news_flow_main_tab_layout = 0x7f08027e;

  public static final int fragment_news_flow_main_view_pager = 0x7f08027f;

  public static final int fragment_news_flow_refresh_view = 0x7f080280;

  public static final int fragment_news_flow_tab_layout = 0x7f080281;

  public static final int fragment_news_flow_view_pager = 0x7f080282;

  public static final int front = 0x7f080283;

  /**
   * home_page_ starts at 0x293, which is 659. The home_weather_ fields run from 0x297 to 0x2ae
   * without a gap.
   */
  public static final int home_page_content_container = 0x7f080293;

  public static final int home_page_drawer_layout = 0x7f080294;

  public static final int home_page_menu_container = 0x7f080295;

  public static final int home_page_tab_container = 0x7f080296;

  public static final int home_weather_background_view = 0x7f080297;

  public static final int home_weather_menu_view = 0x7f080298;

  public static final int home_weather_news_title = 0x7f080299;

  public static final int home_weather_news_title_back_view = 0x7f08029a;

  public static final int home_weather_news_title_city_view = 0x7f08029b;

  public static final int home_weather_news_title_location_view = 0x7f08029c;

  public static final int home_weather_news_title_temp_view = 0x7f08029d;

  public static final int home_weather_news_title_weather_view = 0x7f08029e;

  public static final int home_weather_normal_title = 0x7f08029f;

  public static final int home_weather_status_view = 0x7f0802a0;

  public static final int home_weather_title_bar = 0x7f0802a1;

  public static final int home_weather_title_city_view = 0x7f0802a2;

  public static final int home_weather_title_container = 0x7f0802a3;

  public static final int home_weather_title_indicator = 0x7f0802a4;

  /**
   * The three home_weather_title_location_mod_ fields (0x2a5 to 0x2a7) come ahead of
   * home_weather_title_location_view at 0x2a8, because "mod" sorts before "view".
   */
  public static final int home_weather_title_location_mod_container = 0x7f0802a5;

  public static final int home_weather_title_location_mod_reset_view = 0x7f0802a6;

  public static final int home_weather_title_location_mod_view = 0x7f0802a7;

  public static final int home_weather_title_location_view = 0x7f0802a8;

  public static final int home_weather_title_page_state = 0x7f0802a9;

  public static final int home_weather_title_share_view = 0x7f0802aa;

  public static final int home_weather_title_state_desc = 0x7f0802ab;

  public static final int home_weather_title_state_image = 0x7f0802ac;

  public static final int home_weather_title_view = 0x7f0802ad;

  public static final int home_weather_view_pager = 0x7f0802ae;

  /**
   * The hourly_forecast_ fields take 0x2b1 to 0x2b8. The name "24_hours" leads the set because
   * digits (0x30 to 0x39) sort before lower-case letters.
   */
  public static final int hourly_forecast_24_hours_trend_view = 0x7f0802b1;

  public static final int hourly_forecast_curve_view = 0x7f0802b2;

  public static final int hourly_forecast_max_temperature_text_view = 0x7f0802b3;

  public static final int hourly_forecast_min_temperature_text_view = 0x7f0802b4;

  public static final int hourly_forecast_title_divider_view = 0x7f0802b5;

  public static final int hourly_forecast_title_sunrise_text_view = 0x7f0802b6;

  public static final int hourly_forecast_title_sunset_text_view = 0x7f0802b7;

  public static final int hourly_forecast_title_view = 0x7f0802b8;

  /**
   * image_big_pic, image_left, image_mid and image_right take 0x2bf to 0x2c2, one apart, in name
   * order rather than left-to-right order.
   */
  public static final int image_big_pic = 0x7f0802bf;

  public static final int image_left = 0x7f0802c0;

  public static final int image_mid = 0x7f0802c1;

  public static final int image_right = 0x7f0802c2;

  public static final int item_aqi_constraint = 0x7f0802cb;

  public static final int item_aqi_rank_iv_location = 0x7f0802cc;

  public static final int item_aqi_rank_tv_aqi_value = 0x7f0802cd;

  public static final int item_aqi_rank_tv_city_name = 0x7f0802ce;

  public static final int item_aqi_rank_tv_level = 0x7f0802cf;

  public static final int item_aqi_rank_tv_province_name = 0x7f0802d0;

  public static final int item_aqi_rank_tv_rank_count = 0x7f0802d1;

  public static final int item_aqi_rank_view = 0x7f0802d2;

  /**
   * item_iv_share_icon holds 0x2d3 and item_tv_share_name holds 0x2d8. The item_loc_mod_poi_
   * fields sit between them at 0x2d4 to 0x2d6, and 0x2d7 is unheld, so the two share fields are 5
   * apart.
   */
  public static final int item_iv_share_icon = 0x7f0802d3;

  public static final int item_loc_mod_poi_iv_check = 0x7f0802d4;

  public static final int item_loc_mod_poi_tv_address = 0x7f0802d5;

  public static final int item_loc_mod_poi_tv_name = 0x7f0802d6;

  public static final int item_tv_share_name = 0x7f0802d8;

  /**
   * The camel-case iv names (0x2d9 to 0x2e2) come before the iv_ names (0x2e4 onward), because
   * capitals sort ahead of '_'.
   */
  public static final int ivAlert = 0x7f0802d9;

  public static final int ivCalculate = 0x7f0802da;

  public static final int ivCloseTextChainAd = 0x7f0802db;

  public static final int ivLocation = 0x7f0802e0;

  public static final int ivSateLiteCloud = 0x7f0802e1;

  public static final int ivWeatherVideoForecast = 0x7f0802e2;

  public static final int iv_choose_search = 0x7f0802e4;

  public static final int iv_clear_choose_search = 0x7f0802e5;

  public static final int iv_mob_adIcon_2x = 0x7f0802e7;

  public static final int iv_news_ad_download = 0x7f0802e8;

  public static final int iv_refresh_footer = 0x7f0802ea;

  public static final int iv_resident_degree = 0x7f0802eb;

  public static final int iv_resident_location = 0x7f0802ec;

  public static final int iv_resident_logo = 0x7f0802ed;

  public static final int iv_resident_weather = 0x7f0802ee;

  /**
   * The values jump from 0x2ee to 0x350 here, a gap of 98, the widest in the table. 0x350 is 848,
   * so this field is 2131230720 + 848 = 2131231568.
   */
  public static final int kii_section_picker_input = 0x7f080350;

  public static final int layout = 0x7f080352;

  public static final int layout_aqi_hourly_trend_content_view = 0x7f080353;

  public static final int layout_aqi_hourly_trend_coordinate_view = 0x7f080354;

  /**
   * live_index_item_ takes 0x35f to 0x361 and live_index_pop_ takes 0x362 to 0x368.
   * live_index_popup_text_view at 0x369 follows because "pop_" sorts before "popu".
   */
  public static final int live_index_item_desc_view = 0x7f08035f;

  public static final int live_index_item_image_view = 0x7f080360;

  public static final int live_index_item_name_view = 0x7f080361;

  public static final int live_index_pop_iv_location = 0x7f080362;

  public static final int live_index_pop_tv_city = 0x7f080363;

  public static final int live_index_pop_tv_cond = 0x7f080364;

  public static final int live_index_pop_tv_confirm = 0x7f080365;

  public static final int live_index_pop_tv_desc = 0x7f080366;

  public static final int live_index_pop_tv_temp = 0x7f080367;

  public static final int live_index_pop_tv_title = 0x7f080368;

  public static final int live_index_popup_text_view = 0x7f080369;

  /**
   * llProvince, llSearchNoResult, llTextChainAd and llWeatherVideo (0x36c to 0x36f) come ahead of
   * ll_baping_close at 0x370. ll_info_back at 0x372 skips 0x371.
   */
  public static final int llProvince = 0x7f08036c;

  public static final int llSearchNoResult = 0x7f08036d;

  public static final int llTextChainAd = 0x7f08036e;

  public static final int llWeatherVideo = 0x7f08036f;

  public static final int ll_baping_close = 0x7f080370;

  public static final int ll_info_back = 0x7f080372;

  public static final int loading_text_view = 0x7f080374;

  public static final int loading_view = 0x7f080375;

  public static final int lunar_index_item_indicator = 0x7f080377;

  public static final int lunar_index_item_view_pager = 0x7f080378;

  public static final int lv_dislike_custom = 0x7f080379;

  /**
   * In main_setting_ each layout field sits one below its switch, for example
   * push_notification_layout at 0x37d and push_notification_switch at 0x37e. The tv_ labels, 0x384
   * to 0x388, come last by name.
   */
  public static final int main_setting_back_view = 0x7f08037a;

  public static final int main_setting_personalized_recommend_layout = 0x7f08037b;

  public static final int main_setting_personalized_recommend_switch = 0x7f08037c;

  public static final int main_setting_push_notification_layout = 0x7f08037d;

  public static final int main_setting_push_notification_switch = 0x7f08037e;

  public static final int main_setting_reminder_time_layout = 0x7f08037f;

  public static final int main_setting_reminder_time_view = 0x7f080380;

  public static final int main_setting_resident_notification_layout = 0x7f080381;

  public static final int main_setting_resident_notification_switch = 0x7f080382;

  public static final int main_setting_status_view = 0x7f080383;

  public static final int main_setting_tv_personalized_recommend = 0x7f080384;

  public static final int main_setting_tv_push_notification = 0x7f080385;

  public static final int main_setting_tv_push_notification_tip = 0x7f080386;

  public static final int main_setting_tv_resident_notification = 0x7f080387;

  public static final int main_setting_tv_resident_notification_tip = 0x7f080388;

  /**
   * The menu_city_item_ fields take 0x39d to 0x3a7. 0x39d is 925, so this field is 2131230720 +
   * 925 = 2131231645.
   */
  public static final int menu_city_item_city_container = 0x7f08039d;

  public static final int menu_city_item_city_name = 0x7f08039e;

  public static final int menu_city_item_container = 0x7f08039f;

  public static final int menu_city_item_delete_view = 0x7f0803a0;

  public static final int menu_city_item_location_tag = 0x7f0803a1;

  public static final int menu_city_item_location_view = 0x7f0803a2;

  public static final int menu_city_item_remind_button = 0x7f0803a3;

  public static final int menu_city_item_remind_city_flag = 0x7f0803a4;

  public static final int menu_city_item_sort_drag_view = 0x7f0803a5;

  public static final int menu_city_item_weather_icon = 0x7f0803a6;

  public static final int menu_city_item_weather_temp = 0x7f0803a7;

  public static final int menu_middle_add_city_view = 0x7f0803a8;

  public static final int menu_middle_city_recycler_view = 0x7f0803a9;

  public static final int menu_status_view_placeholder = 0x7f0803aa;

  public static final int menu_top_back_view = 0x7f0803ab;

  public static final int menu_top_edit_button = 0x7f0803ac;

  public static final int menu_top_title_layout = 0x7f0803ad;

  /**
   * The mod_loc_dialog_ fields take 0x3c3 to 0x3c6, after a gap of 24 from menu_top_title_layout
   * at 0x3ad.
   */
  public static final int mod_loc_dialog_content_view = 0x7f0803c3;

  public static final int mod_loc_dialog_protocol_negative_view = 0x7f0803c4;

  public static final int mod_loc_dialog_protocol_positive_view = 0x7f0803c5;

  public static final int mod_loc_dialog_title_view = 0x7f0803c6;

  /**
   * news_flow_container, news_flow_toast_loading_view and news_status_view are 0x3ec, 0x3ed and
   * 0x3ee. The no_network_ fields follow at 0x3f0 and 0x3f1.
   */
  public static final int news_flow_container = 0x7f0803ec;

  public static final int news_flow_toast_loading_view = 0x7f0803ed;

  public static final int news_status_view = 0x7f0803ee;

  public static final int no_network_retry_view = 0x7f0803f0;

  public static final int no_network_view = 0x7f0803f1;

  public static final int operator_image_style_close_view = 0x7f0803fd;

  public static final int operator_image_style_image_view = 0x7f0803fe;

  /**
   * permission_link holds 0x410, which is 1040. privacy_link holds 0x42b, which is 1067, so the
   * two link fields are 27 apart and have no fixed relation.
   */
  public static final int permission_link = 0x7f080410;

  public static final int personal_center_about_us_layout = 0x7f080412;

  public static final int personal_center_feedback_layout = 0x7f080413;

  public static final int personal_center_iv_back = 0x7f080414;

  public static final int personal_center_ll_other_setting = 0x7f080415;

  public static final int personal_center_more_setting_layout = 0x7f080416;

  public static final int personal_center_rl_title = 0x7f080417;

  public static final int personal_center_status_view = 0x7f080418;

  public static final int personal_center_version_layout = 0x7f080419;

  public static final int personal_center_version_name = 0x7f08041a;

  /**
   * The widget_ fields under personal_center_ take 0x41b to 0x41e. They are separate from the
   * widget_setting_ fields at 0x623 and above, which begin with a different prefix.
   */
  public static final int personal_center_widget_new_version_tag = 0x7f08041b;

  public static final int personal_center_widget_setting_arrow = 0x7f08041c;

  public static final int personal_center_widget_setting_layout = 0x7f08041d;

  public static final int personal_center_widget_setting_red_point = 0x7f08041e;

  public static final int privacy_link = 0x7f08042b;

  public static final int progress_wheel = 0x7f080432;

  /**
   * The push_time_setting_am_ fields take 0x433 to 0x438 and the pm_ fields take 0x43a to 0x43f,
   * with back_view at 0x439 between them because 'b' falls between "am" and "pm". Matching am and
   * pm fields are therefore 7 apart; for example am_enable_switch is 0x435 and pm_enable_switch is
   * 0x43c.
   */
  public static final int push_time_setting_am_enable_desc = 0x7f080433;

  public static final int push_time_setting_am_enable_layout = 0x7f080434;

  public static final int push_time_setting_am_enable_switch = 0x7f080435;

  public static final int push_time_setting_am_enable_title = 0x7f080436;

  public static final int push_time_setting_am_time_layout = 0x7f080437;

  public static final int push_time_setting_am_time_view = 0x7f080438;

  public static final int push_time_setting_back_view = 0x7f080439;

  public static final int push_time_setting_pm_enable_desc = 0x7f08043a;

  public static final int push_time_setting_pm_enable_layout = 0x7f08043b;

  public static final int push_time_setting_pm_enable_switch = 0x7f08043c;

  public static final int push_time_setting_pm_enable_title = 0x7f08043d;

  public static final int push_time_setting_pm_time_layout = 0x7f08043e;

  public static final int push_time_setting_pm_time_view = 0x7f08043f;

  public static final int push_time_setting_status_view = 0x7f080440;

  /**
   * The rain_weather_ fields take 0x442 to 0x44e. 0x442 is 1090, so this field is 2131230720 +
   * 1090 = 2131231810.
   */
  public static final int rain_weather_back_view = 0x7f080442;

  public static final int rain_weather_item_iv_weather = 0x7f080443;

  public static final int rain_weather_item_tv_date = 0x7f080444;

  public static final int rain_weather_item_tv_festival = 0x7f080445;

  public static final int rain_weather_item_tv_temp = 0x7f080446;

  public static final int rain_weather_item_tv_weather = 0x7f080447;

  public static final int rain_weather_item_tv_week = 0x7f080448;

  public static final int rain_weather_rl_back = 0x7f080449;

  public static final int rain_weather_rl_title = 0x7f08044a;

  public static final int rain_weather_rv = 0x7f08044b;

  public static final int rain_weather_status_view = 0x7f08044c;

  public static final int rain_weather_title_iv_loc = 0x7f08044d;

  public static final int rain_weather_title_view = 0x7f08044e;

  /**
   * recyclerHotCity, recyclerLeaderCity and recyclerProvince (0x452 to 0x454) come ahead of
   * recycler_news at 0x455, because capitals sort ahead of '_'.
   */
  public static final int recyclerHotCity = 0x7f080452;

  public static final int recyclerLeaderCity = 0x7f080453;

  public static final int recyclerProvince = 0x7f080454;

  public static final int recycler_news = 0x7f080455;

  public static final int refresh_footer = 0x7f080456;

  public static final int refresh_layout = 0x7f080457;

  public static final int remind_city_select_item_image = 0x7f080458;

  public static final int remind_city_select_item_text = 0x7f080459;

  /**
   * rlBack is 0x462, while rlSecretProtocal, rlTitle and rlUserProtocal are 0x466 to 0x468, so
   * 0x463 to 0x465 are unheld. rl_info_top_bar follows at 0x46a.
   */
  public static final int rlBack = 0x7f080462;

  public static final int rlSecretProtocal = 0x7f080466;

  public static final int rlTitle = 0x7f080467;

  public static final int rlUserProtocal = 0x7f080468;

  public static final int rl_info_top_bar = 0x7f08046a;

  public static final int satellite_cloud_back_view = 0x7f080470;

  public static final int satellite_cloud_control_play_button = 0x7f080471;

  public static final int satellite_cloud_control_scale_view = 0x7f080472;

  public static final int satellite_cloud_control_seek_bar = 0x7f080473;

  /**
   * The five control_time_view fields take 0x474 to 0x478, so index n sits at 0x474 + n. For
   * example, _3 is 0x477, which is 2131230720 + 1143 = 2131231863. Only this listing ties the
   * index to the value.
   */
  public static final int satellite_cloud_control_time_view_0 = 0x7f080474;

  public static final int satellite_cloud_control_time_view_1 = 0x7f080475;

  public static final int satellite_cloud_control_time_view_2 = 0x7f080476;

  public static final int satellite_cloud_control_time_view_3 = 0x7f080477;

  public static final int satellite_cloud_control_time_view_4 = 0x7f080478;

  public static final int satellite_cloud_detail_view = 0x7f080479;

  public static final int satellite_cloud_locate_button = 0x7f08047a;

  public static final int satellite_cloud_location_loading_view = 0x7f08047b;

  public static final int satellite_cloud_location_view = 0x7f08047c;

  public static final int satellite_cloud_map_container = 0x7f08047d;

  public static final int satellite_cloud_rainfall_control_view = 0x7f08047e;

  /**
   * satellite_cloud_rainfall_ takes 0x47e to 0x482. The whole satellite_cloud_ block runs from
   * 0x470 to 0x48a, which is 27 values with no gap.
   */
  public static final int satellite_cloud_rainfall_detail_curve_view = 0x7f08047f;

  public static final int satellite_cloud_rainfall_detail_title_view = 0x7f080480;

  public static final int satellite_cloud_rainfall_detail_view = 0x7f080481;

  public static final int satellite_cloud_rainfall_intensity_ind_view = 0x7f080482;

  public static final int satellite_cloud_refresh_button = 0x7f080483;

  public static final int satellite_cloud_refresh_loading_view = 0x7f080484;

  public static final int satellite_cloud_refresh_view = 0x7f080485;

  public static final int satellite_cloud_status_view_holder = 0x7f080486;

  public static final int satellite_cloud_title_bar = 0x7f080487;

  public static final int satellite_cloud_title_view = 0x7f080488;

  public static final int satellite_cloud_zoom_in_button = 0x7f080489;

  public static final int satellite_cloud_zoom_out_button = 0x7f08048a;

  /**
   * scrollView_choose_city holds 0x494. The mixed case does not move it ahead of
   * search_result_recyclerview at 0x49e, since the two names already differ at the second letter
   * ('c' against 'e').
   */
  public static final int scrollView_choose_city = 0x7f080494;

  public static final int search_result_recyclerview = 0x7f08049e;

  public static final int select_remind_time_cancel_view = 0x7f0804a2;

  public static final int select_remind_time_confirm_view = 0x7f0804a3;

  public static final int select_remind_time_title_view = 0x7f0804a4;

  /**
   * The sliding_tab_ fields take 0x4ae to 0x4b3, and the splash_ fields take 0x4bd to 0x4c2 after
   * a gap of 9.
   */
  public static final int sliding_tab_container = 0x7f0804ae;

  public static final int sliding_tab_indicator = 0x7f0804af;

  public static final int sliding_tab_iv_cond = 0x7f0804b0;

  public static final int sliding_tab_sub_text = 0x7f0804b1;

  public static final int sliding_tab_temp = 0x7f0804b2;

  public static final int sliding_tab_text_view = 0x7f0804b3;

  public static final int splash_advertise_container = 0x7f0804bd;

  public static final int splash_app_logo_view = 0x7f0804be;

  public static final int splash_app_skip_view = 0x7f0804bf;

  public static final int splash_count_down_layout = 0x7f0804c0;

  public static final int splash_count_down_view = 0x7f0804c1;

  public static final int splash_default_image_holder = 0x7f0804c2;

  /**
   * statusView holds 0x4d8, which is 1240. It stands alone after a gap of 21 from
   * splash_default_image_holder at 0x4c2.
   */
  public static final int statusView = 0x7f0804d8;

  /**
   * The values jump to 0x500, which is 1280. The hour and minute wheel fields are 0x500 and 0x501,
   * with "hour" first by spelling.
   */
  public static final int time_select_content_wheel_hour = 0x7f080500;

  public static final int time_select_content_wheel_minute = 0x7f080501;

  public static final int tip_view = 0x7f080502;

  public static final int top_text_view = 0x7f08050b;

  /**
   * The camel-case tv names take 0x521 to 0x52b, and tv_personalize_prompt follows at 0x535, ten
   * values on.
   */
  public static final int tvAlert = 0x7f080521;

  public static final int tvCalculate = 0x7f080522;

  public static final int tvCity = 0x7f080523;

  public static final int tvHotCity = 0x7f080526;

  public static final int tvLeader = 0x7f080527;

  public static final int tvProvince = 0x7f080528;

  public static final int tvSelectProvince = 0x7f080529;

  public static final int tvTextChainAd = 0x7f08052a;

  public static final int tvTitle = 0x7f08052b;

  /**
   * tv_resident_ takes 0x536 to 0x53e, nine fields in a row. It lies apart from the iv_resident_
   * fields at 0x2eb to 0x2ee.
   */
  public static final int tv_personalize_prompt = 0x7f080535;

  public static final int tv_resident_app_name = 0x7f080536;

  public static final int tv_resident_aqi = 0x7f080537;

  public static final int tv_resident_city = 0x7f080538;

  public static final int tv_resident_desc = 0x7f080539;

  public static final int tv_resident_more_button = 0x7f08053a;

  public static final int tv_resident_more_tips = 0x7f08053b;

  public static final int tv_resident_temp_range = 0x7f08053c;

  public static final int tv_resident_weather_cond = 0x7f08053d;

  public static final int tv_resident_weather_temp = 0x7f08053e;

  public static final int tv_search_city_name = 0x7f08053f;

  public static final int tv_search_no_result = 0x7f080540;

  /**
   * The update_dialog_ fields take 0x554 to 0x55c. 0x554 is 1364, so this field is 2131230720 +
   * 1364 = 2131232084.
   */
  public static final int update_dialog_button_cancel = 0x7f080554;

  public static final int update_dialog_button_close = 0x7f080555;

  public static final int update_dialog_button_confirm = 0x7f080556;

  public static final int update_dialog_content_message_content = 0x7f080557;

  public static final int update_dialog_content_title_content = 0x7f080558;

  public static final int update_dialog_progress_bar = 0x7f080559;

  public static final int update_dialog_progress_value = 0x7f08055a;

  public static final int update_dialog_title_text = 0x7f08055b;

  public static final int update_dialog_top_guideline = 0x7f08055c;

  public static final int user_common_dialog_content_view = 0x7f08055e;

  public static final int user_common_dialog_title_view = 0x7f08055f;

  public static final int user_dialog_protocol_negative_view = 0x7f080560;

  public static final int user_dialog_protocol_positive_view = 0x7f080561;

  /**
   * user_vip_tip_cb is 0x562 and the user_vip_tip_dialog_ fields are 0x563 and 0x564, because "cb"
   * sorts before "dialog". The negative and positive fields follow at 0x565 and 0x566.
   */
  public static final int user_vip_tip_cb = 0x7f080562;

  public static final int user_vip_tip_dialog_content_view = 0x7f080563;

  public static final int user_vip_tip_dialog_title_view = 0x7f080564;

  public static final int user_vip_tip_negative_view = 0x7f080565;

  public static final int user_vip_tip_positive_view = 0x7f080566;

  public static final int video_play = 0x7f08056d;

  public static final int view_network_error_desc_view = 0x7f08056f;

  public static final int view_network_error_image_view = 0x7f080570;

  public static final int view_network_error_retry_button = 0x7f080571;

  public static final int view_share_cancel_view = 0x7f080573;

  public static final int view_share_rv = 0x7f080574;

  /**
   * The vip_charge_ fields take 0x578 to 0x598, 33 values in a row. The alipay fields come first
   * (0x578 to 0x57b) and the weipay fields last (0x595 to 0x598), so matching fields of the two
   * sets are 0x1d, or 29, apart.
   */
  public static final int vip_charge_alipay_check_view = 0x7f080578;

  public static final int vip_charge_alipay_image_view = 0x7f080579;

  public static final int vip_charge_alipay_layout = 0x7f08057a;

  public static final int vip_charge_alipay_title_view = 0x7f08057b;

  public static final int vip_charge_back_view = 0x7f08057c;

  public static final int vip_charge_choose_recycler_view = 0x7f08057d;

  public static final int vip_charge_choose_title_view = 0x7f08057e;

  public static final int vip_charge_content_layout = 0x7f08057f;

  public static final int vip_charge_copy_wechat_button = 0x7f080580;

  public static final int vip_charge_empty_layout = 0x7f080581;

  public static final int vip_charge_loading_layout = 0x7f080582;

  public static final int vip_charge_method_title_view = 0x7f080583;

  public static final int vip_charge_notice_title_view = 0x7f080584;

  public static final int vip_charge_notice_view = 0x7f080585;

  public static final int vip_charge_record_view = 0x7f080586;

  public static final int vip_charge_service_button = 0x7f080587;

  public static final int vip_charge_service_wechat_container = 0x7f080588;

  public static final int vip_charge_service_wechat_view = 0x7f080589;

  public static final int vip_charge_start_pay_button = 0x7f08058a;

  public static final int vip_charge_status_view = 0x7f08058b;

  public static final int vip_charge_tips_confirm_view = 0x7f08058c;

  public static final int vip_charge_tips_content_view = 0x7f08058d;

  public static final int vip_charge_tips_title_view = 0x7f08058e;

  public static final int vip_charge_title_view = 0x7f08058f;

  public static final int vip_charge_topbar_view = 0x7f080590;

  public static final int vip_charge_user_avatar_view = 0x7f080591;

  public static final int vip_charge_user_container_view = 0x7f080592;

  public static final int vip_charge_user_desc_view = 0x7f080593;

  public static final int vip_charge_user_name_view = 0x7f080594;

  public static final int vip_charge_weipay_check_view = 0x7f080595;

  public static final int vip_charge_weipay_image_view = 0x7f080596;

  public static final int vip_charge_weipay_layout = 0x7f080597;

  public static final int vip_charge_weipay_title_view = 0x7f080598;

  /**
   * vip_product_content_view is 0x599 and vip_product_recommend_view is 0x59e, with the four item_
   * fields between them at 0x59a to 0x59d.
   */
  public static final int vip_product_content_view = 0x7f080599;

  public static final int vip_product_item_origin_price_view = 0x7f08059a;

  public static final int vip_product_item_price_view = 0x7f08059b;

  public static final int vip_product_item_title_view = 0x7f08059c;

  public static final int vip_product_item_unit_view = 0x7f08059d;

  public static final int vip_product_recommend_view = 0x7f08059e;

  /**
   * The vip_record_ fields take 0x59f to 0x5a9. They are separate values from the
   * vip_charge_record_view at 0x586.
   */
  public static final int vip_record_back_view = 0x7f08059f;

  public static final int vip_record_content_layout = 0x7f0805a0;

  public static final int vip_record_empty_layout = 0x7f0805a1;

  public static final int vip_record_error_layout = 0x7f0805a2;

  public static final int vip_record_item_fee_view = 0x7f0805a3;

  public static final int vip_record_item_method_view = 0x7f0805a4;

  public static final int vip_record_item_time_view = 0x7f0805a5;

  public static final int vip_record_item_title_view = 0x7f0805a6;

  public static final int vip_record_loading_layout = 0x7f0805a7;

  public static final int vip_record_status_view = 0x7f0805a8;

  public static final int vip_record_title_view = 0x7f0805a9;

  /**
   * The weather_alert_dialog_ fields take 0x5ac to 0x5b0. 0x5ac is 1452, so this field is
   * 2131230720 + 1452 = 2131232172.
   */
  public static final int weather_alert_dialog_confirm_view = 0x7f0805ac;

  public static final int weather_alert_dialog_content_view = 0x7f0805ad;

  public static final int weather_alert_dialog_scroll_view = 0x7f0805ae;

  public static final int weather_alert_dialog_title_bg = 0x7f0805af;

  public static final int weather_alert_dialog_title_view = 0x7f0805b0;

  public static final int weather_card_below_24_ad_view = 0x7f0805b1;

  public static final int weather_card_bottom_ad_view = 0x7f0805b2;

  public static final int weather_card_forty_iv_rain = 0x7f0805b3;

  public static final int weather_card_forty_iv_temp = 0x7f0805b4;

  public static final int weather_card_forty_rl_rain = 0x7f0805b5;

  public static final int weather_card_forty_rl_temp = 0x7f0805b6;

  public static final int weather_card_forty_tv_rain_content = 0x7f0805b7;

  public static final int weather_card_forty_tv_rain_desc = 0x7f0805b8;

  public static final int weather_card_forty_tv_temp_content = 0x7f0805b9;

  public static final int weather_card_forty_tv_temp_desc = 0x7f0805ba;

  /**
   * The weather_live_index_ fields take 0x5bb to 0x5cb, and weather_living_index_calculate_rv
   * follows at 0x5cc. "living" sorts after "live_" because 'i' (0x69) is greater than '_' (0x5f).
   */
  public static final int weather_live_index_card_title_view = 0x7f0805bb;

  public static final int weather_live_index_clothes_desc = 0x7f0805bc;

  public static final int weather_live_index_clothes_image = 0x7f0805bd;

  public static final int weather_live_index_clothes_view = 0x7f0805be;

  public static final int weather_live_index_date_text = 0x7f0805bf;

  public static final int weather_live_index_date_week_divider = 0x7f0805c0;

  public static final int weather_live_index_indicator = 0x7f0805c1;

  public static final int weather_live_index_lunar_divider = 0x7f0805c2;

  public static final int weather_live_index_lunar_ji = 0x7f0805c3;

  public static final int weather_live_index_lunar_more = 0x7f0805c4;

  public static final int weather_live_index_lunar_text = 0x7f0805c5;

  public static final int weather_live_index_lunar_view = 0x7f0805c6;

  public static final int weather_live_index_lunar_yi = 0x7f0805c7;

  public static final int weather_live_index_temperature_tips = 0x7f0805c8;

  public static final int weather_live_index_today_highest_temp = 0x7f0805c9;

  public static final int weather_live_index_view_pager = 0x7f0805ca;

  public static final int weather_live_index_week_text = 0x7f0805cb;

  public static final int weather_living_index_calculate_rv = 0x7f0805cc;

  /**
   * Each weather_tt_today_ field is exactly 6 below its tomorrow twin: today_aqi is 0x5cd and
   * tomorrow_aqi is 0x5d3, and today_title is 0x5d2 and tomorrow_title is 0x5d8. The offset
   * follows only from both sets having the same six tails.
   */
  public static final int weather_tt_today_aqi = 0x7f0805cd;

  public static final int weather_tt_today_condition = 0x7f0805ce;

  public static final int weather_tt_today_container = 0x7f0805cf;

  public static final int weather_tt_today_image = 0x7f0805d0;

  public static final int weather_tt_today_temperature = 0x7f0805d1;

  public static final int weather_tt_today_title = 0x7f0805d2;

  public static final int weather_tt_tomorrow_aqi = 0x7f0805d3;

  public static final int weather_tt_tomorrow_condition = 0x7f0805d4;

  public static final int weather_tt_tomorrow_container = 0x7f0805d5;

  public static final int weather_tt_tomorrow_image = 0x7f0805d6;

  public static final int weather_tt_tomorrow_temperature = 0x7f0805d7;

  public static final int weather_tt_tomorrow_title = 0x7f0805d8;

  /**
   * The webview_ fields take 0x5e4 to 0x5ed, and webview_webview at 0x5ed sorts last because
   * "webview" follows "title".
   */
  public static final int webview_close_container = 0x7f0805e4;

  public static final int webview_close_view = 0x7f0805e5;

  public static final int webview_data_empty = 0x7f0805e6;

  public static final int webview_data_loading = 0x7f0805e7;

  public static final int webview_progress_bar = 0x7f0805e8;

  public static final int webview_status_bar = 0x7f0805e9;

  public static final int webview_title_back = 0x7f0805ea;

  public static final int webview_title_refresh = 0x7f0805eb;

  public static final int webview_title_view = 0x7f0805ec;

  public static final int webview_webview = 0x7f0805ed;

  /**
   * The widget_configure_ fields take 0x5ee to 0x615. 0x5ee is 1518, so this field is 2131230720 +
   * 1518 = 2131232238.
   */
  public static final int widget_configure_alpha_seek_bar = 0x7f0805ee;

  public static final int widget_configure_alpha_title_view = 0x7f0805ef;

  public static final int widget_configure_alpha_value_view = 0x7f0805f0;

  public static final int widget_configure_appwidget_add_guide_layout = 0x7f0805f1;

  public static final int widget_configure_appwidget_city_text_view = 0x7f0805f2;

  public static final int widget_configure_appwidget_condition_desc_view = 0x7f0805f3;

  public static final int widget_configure_appwidget_condition_temperature_view = 0x7f0805f4;

  public static final int widget_configure_appwidget_content_bg_view = 0x7f0805f5;

  public static final int widget_configure_appwidget_date_clock_view = 0x7f0805f6;

  public static final int widget_configure_appwidget_date_condition_layout = 0x7f0805f7;

  public static final int widget_configure_appwidget_more_content_container = 0x7f0805f8;

  public static final int widget_configure_appwidget_more_content_divider = 0x7f0805f9;

  public static final int widget_configure_appwidget_more_day_container = 0x7f0805fa;

  public static final int widget_configure_appwidget_more_day_switch = 0x7f0805fb;

  /**
   * The configure more_image_view_1 to _4 are 0x5fc to 0x5ff. The same pattern as the appwidget_
   * sets holds: entry n is entry 1 plus (n - 1).
   */
  public static final int widget_configure_appwidget_more_image_view_1 = 0x7f0805fc;

  public static final int widget_configure_appwidget_more_image_view_2 = 0x7f0805fd;

  public static final int widget_configure_appwidget_more_image_view_3 = 0x7f0805fe;

  public static final int widget_configure_appwidget_more_image_view_4 = 0x7f0805ff;

  public static final int widget_configure_appwidget_more_temp_view_1 = 0x7f080600;

  public static final int widget_configure_appwidget_more_temp_view_2 = 0x7f080601;

  public static final int widget_configure_appwidget_more_temp_view_3 = 0x7f080602;

  public static final int widget_configure_appwidget_more_temp_view_4 = 0x7f080603;

  public static final int widget_configure_appwidget_more_week_view_1 = 0x7f080604;

  public static final int widget_configure_appwidget_more_week_view_2 = 0x7f080605;

  public static final int widget_configure_appwidget_more_week_view_3 = 0x7f080606;

  public static final int widget_configure_appwidget_more_week_view_4 = 0x7f080607;

  public static final int widget_configure_appwidget_problem_guide_layout = 0x7f080608;

  /**
   * widget_configure_appwidget_setting_cancel and _confirm (0x609, 0x60a) have no widget_setting_
   * counterparts. This is one reason the two widget families do not line up at a fixed offset.
   */
  public static final int widget_configure_appwidget_setting_cancel = 0x7f080609;

  public static final int widget_configure_appwidget_setting_confirm = 0x7f08060a;

  public static final int widget_configure_appwidget_setting_container = 0x7f08060b;

  public static final int widget_configure_appwidget_temperature_range_view = 0x7f08060c;

  public static final int widget_configure_appwidget_time_clock_view = 0x7f08060d;

  public static final int widget_configure_appwidget_weather_image_view = 0x7f08060e;

  public static final int widget_configure_color_black_view = 0x7f08060f;

  public static final int widget_configure_color_blue_view = 0x7f080610;

  public static final int widget_configure_color_green_view = 0x7f080611;

  public static final int widget_configure_color_red_view = 0x7f080612;

  public static final int widget_configure_color_title_view = 0x7f080613;

  public static final int widget_configure_guide_line = 0x7f080614;

  public static final int widget_configure_status_holder_view = 0x7f080615;

  /**
   * The widget_image_guide_ fields take 0x616 to 0x61a and the widget_problem_guide_ fields take
   * 0x61b to 0x622, both without gaps.
   */
  public static final int widget_image_guide_content_container = 0x7f080616;

  public static final int widget_image_guide_status_holder_view = 0x7f080617;

  public static final int widget_image_guide_title_back_view = 0x7f080618;

  public static final int widget_image_guide_title_bar_layout = 0x7f080619;

  public static final int widget_image_guide_title_view = 0x7f08061a;

  public static final int widget_problem_guide_item_image_view = 0x7f08061b;

  public static final int widget_problem_guide_item_text_view = 0x7f08061c;

  public static final int widget_problem_guide_recycler_view_1 = 0x7f08061d;

  public static final int widget_problem_guide_recycler_view_2 = 0x7f08061e;

  public static final int widget_problem_guide_status_holder_view = 0x7f08061f;

  public static final int widget_problem_guide_title_back_view = 0x7f080620;

  public static final int widget_problem_guide_title_bar_layout = 0x7f080621;

  public static final int widget_problem_guide_title_view = 0x7f080622;

  /**
   * There is no single offset between the two widget families. alpha_seek_bar is 0x5ee here
   * against 0x623 in widget_setting_, a difference of 0x35 (53), but condition_temperature_view is
   * 0x5f4 against 0x62c, a difference of 0x38 (56). The three refresh fields at 0x629 to 0x62b sit
   * only in widget_setting_, so code that converts between the two families by adding a number
   * gets the wrong field.
   */
  public static final int widget_setting_alpha_seek_bar = 0x7f080623;

  public static final int widget_setting_alpha_title_view = 0x7f080624;

  public static final int widget_setting_alpha_value_view = 0x7f080625;

  public static final int widget_setting_appwidget_add_guide_layout = 0x7f080626;

  public static final int widget_setting_appwidget_city_text_view = 0x7f080627;

  public static final int widget_setting_appwidget_condition_desc_view = 0x7f080628;

  /**
   * These three refresh fields, 0x629 to 0x62b, are separate from the appwidget_condition_refresh
   * fields at 0xad to 0xb2.
   */
  public static final int widget_setting_appwidget_condition_refresh_view = 0x7f080629;

  public static final int widget_setting_appwidget_condition_refreshed = 0x7f08062a;

  public static final int widget_setting_appwidget_condition_refreshing = 0x7f08062b;

  public static final int widget_setting_appwidget_condition_temperature_view = 0x7f08062c;

  public static final int widget_setting_appwidget_content_bg_view = 0x7f08062d;

  public static final int widget_setting_appwidget_content_layout = 0x7f08062e;

  public static final int widget_setting_appwidget_date_clock_view = 0x7f08062f;

  public static final int widget_setting_appwidget_date_condition_layout = 0x7f080630;

  public static final int widget_setting_appwidget_more_content_container = 0x7f080631;

  public static final int widget_setting_appwidget_more_content_divider = 0x7f080632;

  public static final int widget_setting_appwidget_more_day_container = 0x7f080633;

  public static final int widget_setting_appwidget_more_day_switch = 0x7f080634;

  public static final int widget_setting_appwidget_more_image_view_1 = 0x7f080635;

  public static final int widget_setting_appwidget_more_image_view_2 = 0x7f080636;

  public static final int widget_setting_appwidget_more_image_view_3 = 0x7f080637;

  public static final int widget_setting_appwidget_more_image_view_4 = 0x7f080638;

  public static final int widget_setting_appwidget_more_temp_view_1 = 0x7f080639;

  public static final int widget_setting_appwidget_more_temp_view_2 = 0x7f08063a;

  public static final int widget_setting_appwidget_more_temp_view_3 = 0x7f08063b;

  public static final int widget_setting_appwidget_more_temp_view_4 = 0x7f08063c;

  public static final int widget_setting_appwidget_more_week_view_1 = 0x7f08063d;

  public static final int widget_setting_appwidget_more_week_view_2 = 0x7f08063e;

  public static final int widget_setting_appwidget_more_week_view_3 = 0x7f08063f;

  public static final int widget_setting_appwidget_more_week_view_4 = 0x7f080640;

  public static final int widget_setting_appwidget_problem_guide_layout = 0x7f080641;

  public static final int widget_setting_appwidget_setting_container = 0x7f080642;

  public static final int widget_setting_appwidget_temperature_range_view = 0x7f080643;

  public static final int widget_setting_appwidget_time_clock_view = 0x7f080644;

  public static final int widget_setting_appwidget_weather_image_view = 0x7f080645;

  /**
   * The four color view fields take 0x646 to 0x649 in name order: black, blue, green, red. Their
   * configure twins are 0x60f to 0x612, 0x37 (55) lower.
   */
  public static final int widget_setting_color_black_view = 0x7f080646;

  public static final int widget_setting_color_blue_view = 0x7f080647;

  public static final int widget_setting_color_green_view = 0x7f080648;

  public static final int widget_setting_color_red_view = 0x7f080649;

  public static final int widget_setting_color_title_view = 0x7f08064a;

  public static final int widget_setting_guide_line = 0x7f08064b;

  public static final int widget_setting_status_holder_view = 0x7f08064c;

  public static final int widget_setting_title_back_view = 0x7f08064d;

  public static final int widget_setting_title_bar_layout = 0x7f08064e;

  public static final int widget_setting_title_view = 0x7f08064f;

  /**
   * This is the largest value in the table. 0x650 is 1616, so this field is 2131230720 + 1616 =
   * 2131232336. From 0x1d to 0x650 there are 1588 possible values, and only 871 of them are held
   * by a field.
   */
  public static final int widget_tv_guide_back_pre = 0x7f080650;

  /**
   * The constructor is private and empty, so no other class can create an instance. None is
   * needed, because every field is static.
   */
  private R$id() {}
}
