/*
 * Holds 61 int string identifiers with consecutive values from 0x7f1000ab to 0x7f1000e7, ordered
 * by name. As static final constants their values are copied into the code that uses them, so a
 * renumbered entry takes effect there only after recompiling.
 */
package com.zalnevan.uc;

public final class R$string {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$string() {}

    /**
     * The six jbuser_bind_phone_ strings, 0x7f1000ab to 0x7f1000b0, include phone and smscode
     * hints and a separate already_bind entry.
     */
    public static final int jbuser_bind_phone_already_bind = 0x7f1000ab;
    public static final int jbuser_bind_phone_confirm_string = 0x7f1000ac;
    public static final int jbuser_bind_phone_phone_hint = 0x7f1000ad;
    public static final int jbuser_bind_phone_smscode_get = 0x7f1000ae;
    public static final int jbuser_bind_phone_smscode_hint = 0x7f1000af;
    public static final int jbuser_bind_phone_title_string = 0x7f1000b0;
    /**
     * The four jbuser_change_phone_ strings mirror the bind phone group's hints, smscode_get and
     * title, but have no confirm string. That string is the jbuser_phone_change_ entry further
     * down.
     */
    public static final int jbuser_change_phone_phone_hint = 0x7f1000b1;
    public static final int jbuser_change_phone_smscode_get = 0x7f1000b2;
    public static final int jbuser_change_phone_smscode_hint = 0x7f1000b3;
    public static final int jbuser_change_phone_title_string = 0x7f1000b4;
    /**
     * Shared cancel, confirm and dialog title strings, 0x7f1000b5 to 0x7f1000b7.
     */
    public static final int jbuser_common_cancel_string = 0x7f1000b5;
    public static final int jbuser_common_confirm_string = 0x7f1000b6;
    public static final int jbuser_common_dialog_title_string = 0x7f1000b7;
    /**
     * The fourteen jbuser_login_ strings run from 0x7f1000b8 to 0x7f1000c5. They include three
     * type strings (onekey, phone, wechat) and four protocol and privacy entries.
     */
    public static final int jbuser_login_get_smscode_string = 0x7f1000b8;
    public static final int jbuser_login_input_phone_hint = 0x7f1000b9;
    public static final int jbuser_login_input_smscode_hint = 0x7f1000ba;
    public static final int jbuser_login_login_string = 0x7f1000bb;
    public static final int jbuser_login_other_login_string = 0x7f1000bc;
    public static final int jbuser_login_privacy_name = 0x7f1000bd;
    public static final int jbuser_login_protocol_add = 0x7f1000be;
    public static final int jbuser_login_protocol_name = 0x7f1000bf;
    public static final int jbuser_login_protocol_read_agree = 0x7f1000c0;
    public static final int jbuser_login_type_onekey_string = 0x7f1000c1;
    public static final int jbuser_login_type_phone_string = 0x7f1000c2;
    public static final int jbuser_login_type_wechat_string = 0x7f1000c3;
    public static final int jbuser_login_welcome_string = 0x7f1000c4;
    public static final int jbuser_login_welcome_tips = 0x7f1000c5;
    /**
     * The three offline dialog strings give a confirm, content and title set of its own, apart
     * from the common dialog strings.
     */
    public static final int jbuser_offline_dialog_confirm_string = 0x7f1000c6;
    public static final int jbuser_offline_dialog_content_string = 0x7f1000c7;
    public static final int jbuser_offline_dialog_title_string = 0x7f1000c8;
    public static final int jbuser_phone_change_confirm_string = 0x7f1000c9;
    /**
     * The twelve jbuser_profile_ strings run from 0x7f1000ca to 0x7f1000d5. They include a logout
     * group of three (confirm, content, string) and a modify_name hint and title.
     */
    public static final int jbuser_profile_change_avatar = 0x7f1000ca;
    public static final int jbuser_profile_logout_confirm = 0x7f1000cb;
    public static final int jbuser_profile_logout_content = 0x7f1000cc;
    public static final int jbuser_profile_logout_string = 0x7f1000cd;
    public static final int jbuser_profile_modify_name_hint = 0x7f1000ce;
    public static final int jbuser_profile_modify_name_title = 0x7f1000cf;
    public static final int jbuser_profile_pick_picture_string = 0x7f1000d0;
    public static final int jbuser_profile_revoke_string = 0x7f1000d1;
    public static final int jbuser_profile_take_picture_string = 0x7f1000d2;
    public static final int jbuser_profile_title_string = 0x7f1000d3;
    public static final int jbuser_profile_userid_name = 0x7f1000d4;
    public static final int jbuser_profile_username_name = 0x7f1000d5;
    /**
     * The eighteen jbuser_revoke_ strings run from 0x7f1000d6 to 0x7f1000e7. They include paired
     * _prev and _tail entries for collect and super_vip, and numbered reasons 1 to 4.
     */
    public static final int jbuser_revoke_account_collect_prev = 0x7f1000d6;
    public static final int jbuser_revoke_account_collect_tail = 0x7f1000d7;
    /**
     * The reasons are numbered 1 to 4 with consecutive values 0x7f1000d8 to 0x7f1000db.
     */
    public static final int jbuser_revoke_account_reason_1 = 0x7f1000d8;
    public static final int jbuser_revoke_account_reason_2 = 0x7f1000d9;
    public static final int jbuser_revoke_account_reason_3 = 0x7f1000da;
    public static final int jbuser_revoke_account_reason_4 = 0x7f1000db;
    public static final int jbuser_revoke_confirm_button_string = 0x7f1000dc;
    public static final int jbuser_revoke_confirm_confirm_string = 0x7f1000dd;
    public static final int jbuser_revoke_confirm_smscode_get = 0x7f1000de;
    public static final int jbuser_revoke_confirm_smscode_hint = 0x7f1000df;
    public static final int jbuser_revoke_confirm_title_string = 0x7f1000e0;
    public static final int jbuser_revoke_revert_string = 0x7f1000e1;
    public static final int jbuser_revoke_risk_string = 0x7f1000e2;
    public static final int jbuser_revoke_select_reason_title = 0x7f1000e3;
    public static final int jbuser_revoke_should_known_tips = 0x7f1000e4;
    public static final int jbuser_revoke_super_vip_prev = 0x7f1000e5;
    public static final int jbuser_revoke_super_vip_tail = 0x7f1000e6;
    public static final int jbuser_revoke_title_string = 0x7f1000e7;
}
