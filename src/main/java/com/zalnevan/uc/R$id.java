/*
 * Holds 80 int view identifiers with consecutive values from 0x7f0802f7 to 0x7f080346, ordered by
 * name. They are compile-time constants, so the code that uses them carries copies of these
 * numbers. A changed value therefore reaches that code only after it is recompiled.
 */
package com.zalnevan.uc;

public final class R$id {
    /**
     * The private constructor keeps the class from being instantiated; only the static fields are
     * meant to be used.
     */
    private R$id() {}

    /**
     * The nine jbuser_bind_phone_ identifiers, 0x7f0802f7 to 0x7f0802ff, cover a confirm button,
     * two containers, two edit texts, a text view, a status holder and back and title views.
     */
    public static final int jbuser_bind_phone_confirm_button = 0x7f0802f7;
    public static final int jbuser_bind_phone_has_bind_container = 0x7f0802f8;
    public static final int jbuser_bind_phone_no_bind_container = 0x7f0802f9;
    public static final int jbuser_bind_phone_phone_edit_text = 0x7f0802fa;
    public static final int jbuser_bind_phone_phone_text_view = 0x7f0802fb;
    public static final int jbuser_bind_phone_smscode_edit_text = 0x7f0802fc;
    public static final int jbuser_bind_phone_status_view_holder = 0x7f0802fd;
    public static final int jbuser_bind_phone_title_back_view = 0x7f0802fe;
    public static final int jbuser_bind_phone_title_title_view = 0x7f0802ff;
    /**
     * The five jbuser_change_phone_ identifiers hold only edit texts, a status holder and title
     * views. Its button and smscode view sit further down under the separate jbuser_phone_change_
     * prefix, so a change to that screen may need both groups.
     */
    public static final int jbuser_change_phone_phone_edit_text = 0x7f080300;
    public static final int jbuser_change_phone_smscode_edit_text = 0x7f080301;
    public static final int jbuser_change_phone_status_view_holder = 0x7f080302;
    public static final int jbuser_change_phone_title_back_view = 0x7f080303;
    public static final int jbuser_change_phone_title_title_view = 0x7f080304;
    /**
     * The four jbuser_common_dialog_ identifiers, 0x7f080305 to 0x7f080308, are followed by the
     * common top image and dialog holder identifiers.
     */
    public static final int jbuser_common_dialog_cancel_view = 0x7f080305;
    public static final int jbuser_common_dialog_confirm_view = 0x7f080306;
    public static final int jbuser_common_dialog_content_view = 0x7f080307;
    public static final int jbuser_common_dialog_title_view = 0x7f080308;
    public static final int jbuser_common_top_image_view = 0x7f080309;
    public static final int jbuser_dialog_common_holder_view = 0x7f08030a;
    /**
     * The eighteen jbuser_login_ identifiers run from 0x7f08030b to 0x7f08031c. Paired _edit_text
     * and _edit_line entries exist for both the phone and the smscode fields.
     */
    public static final int jbuser_login_login_button = 0x7f08030b;
    public static final int jbuser_login_other_login_container = 0x7f08030c;
    public static final int jbuser_login_phone_edit_line = 0x7f08030d;
    public static final int jbuser_login_phone_edit_text = 0x7f08030e;
    public static final int jbuser_login_protocol_checkbox = 0x7f08030f;
    public static final int jbuser_login_protocol_container = 0x7f080310;
    public static final int jbuser_login_protocol_view = 0x7f080311;
    public static final int jbuser_login_smscode_button_view = 0x7f080312;
    public static final int jbuser_login_smscode_edit_line = 0x7f080313;
    public static final int jbuser_login_smscode_edit_text = 0x7f080314;
    public static final int jbuser_login_status_view_holder = 0x7f080315;
    public static final int jbuser_login_title_back_view = 0x7f080316;
    public static final int jbuser_login_title_title_view = 0x7f080317;
    public static final int jbuser_login_type_onekey_view = 0x7f080318;
    public static final int jbuser_login_type_other_container = 0x7f080319;
    public static final int jbuser_login_type_wechat_view = 0x7f08031a;
    public static final int jbuser_login_welcome_desc = 0x7f08031b;
    public static final int jbuser_login_welcome_login = 0x7f08031c;
    /**
     * The five jbuser_onekey_ identifiers, 0x7f08031d to 0x7f080321, include phone and wechat type
     * views, matching the login group's type views.
     */
    public static final int jbuser_onekey_close_view = 0x7f08031d;
    public static final int jbuser_onekey_other_container = 0x7f08031e;
    public static final int jbuser_onekey_other_title = 0x7f08031f;
    public static final int jbuser_onekey_type_phone_view = 0x7f080320;
    public static final int jbuser_onekey_type_wechat_view = 0x7f080321;
    /**
     * These two identifiers use the jbuser_phone_change_ prefix, so they are ordered apart from
     * the jbuser_change_phone_ group above.
     */
    public static final int jbuser_phone_change_confirm_button = 0x7f080322;
    public static final int jbuser_phone_change_smscode_get_view = 0x7f080323;
    /**
     * The nineteen jbuser_profile_ identifiers run from 0x7f080324 to 0x7f080336. They include a
     * modify group of five with cancel, confirm, edit container, edit view and title, plus pick
     * and take picture entries.
     */
    public static final int jbuser_profile_avatar_container = 0x7f080324;
    public static final int jbuser_profile_avatar_image = 0x7f080325;
    public static final int jbuser_profile_avatar_text = 0x7f080326;
    public static final int jbuser_profile_logout_container = 0x7f080327;
    public static final int jbuser_profile_modify_cancel_view = 0x7f080328;
    public static final int jbuser_profile_modify_confirm_view = 0x7f080329;
    public static final int jbuser_profile_modify_edit_container = 0x7f08032a;
    public static final int jbuser_profile_modify_edit_view = 0x7f08032b;
    public static final int jbuser_profile_modify_title_view = 0x7f08032c;
    public static final int jbuser_profile_pick_picture = 0x7f08032d;
    public static final int jbuser_profile_revoke_container = 0x7f08032e;
    public static final int jbuser_profile_status_view_holder = 0x7f08032f;
    public static final int jbuser_profile_take_picture = 0x7f080330;
    public static final int jbuser_profile_title_back_view = 0x7f080331;
    public static final int jbuser_profile_title_title_view = 0x7f080332;
    public static final int jbuser_profile_userid_container = 0x7f080333;
    public static final int jbuser_profile_userid_text_view = 0x7f080334;
    public static final int jbuser_profile_username_container = 0x7f080335;
    public static final int jbuser_profile_username_text_view = 0x7f080336;
    /**
     * The fifteen jbuser_revoke_ identifiers, 0x7f080337 to 0x7f080345, include a revoke_confirm
     * group of seven with its own smscode button, container and edit text.
     */
    public static final int jbuser_revoke_confirm_button = 0x7f080337;
    public static final int jbuser_revoke_confirm_cancel_view = 0x7f080338;
    public static final int jbuser_revoke_confirm_confirm_view = 0x7f080339;
    public static final int jbuser_revoke_confirm_desc_view = 0x7f08033a;
    public static final int jbuser_revoke_confirm_smscode_button = 0x7f08033b;
    public static final int jbuser_revoke_confirm_smscode_container = 0x7f08033c;
    public static final int jbuser_revoke_confirm_smscode_edittext = 0x7f08033d;
    public static final int jbuser_revoke_confirm_title_view = 0x7f08033e;
    public static final int jbuser_revoke_item_checkbox = 0x7f08033f;
    public static final int jbuser_revoke_item_reason = 0x7f080340;
    public static final int jbuser_revoke_reason_recycler_view = 0x7f080341;
    public static final int jbuser_revoke_status_view_holder = 0x7f080342;
    public static final int jbuser_revoke_title_back_view = 0x7f080343;
    public static final int jbuser_revoke_title_title_view = 0x7f080344;
    public static final int jbuser_revoke_tv_risk_tip = 0x7f080345;
    /**
     * jbuser_verify_webview is the last view identifier, at 0x7f080346, and the only one with the
     * verify prefix.
     */
    public static final int jbuser_verify_webview = 0x7f080346;
}
