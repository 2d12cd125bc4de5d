/*
 * Holds twelve int layout identifiers with consecutive values from 0x7f0b0097 to 0x7f0b00a2,
 * ordered by name, in a class that cannot be instantiated.
 */
package com.zalnevan.uc;

public final class R$layout {
    private R$layout() {}

    /**
     * The six jbuser_activity_ layouts come first. The dialog, item and onekey layouts follow
     * without a gap.
     */
    public static final int jbuser_activity_bind_phone = 0x7f0b0097;
    public static final int jbuser_activity_change_phone = 0x7f0b0098;
    public static final int jbuser_activity_login = 0x7f0b0099;
    public static final int jbuser_activity_profile = 0x7f0b009a;
    public static final int jbuser_activity_revoke = 0x7f0b009b;
    public static final int jbuser_activity_verify = 0x7f0b009c;
    public static final int jbuser_dialog_common = 0x7f0b009d;
    public static final int jbuser_dialog_modify_avatar = 0x7f0b009e;
    public static final int jbuser_dialog_modify_name = 0x7f0b009f;
    public static final int jbuser_dialog_revoke_confirm = 0x7f0b00a0;
    public static final int jbuser_item_view_revoke_reason = 0x7f0b00a1;
    public static final int jbuser_onekey_custom_view = 0x7f0b00a2;
}
