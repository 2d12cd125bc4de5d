/*
 * Holds thirteen int mipmap identifiers, 0x7f0d0119 to 0x7f0d0125, ordered by name, as
 * compile-time constants that are copied into the code that reads them.
 */
package com.zalnevan.uc;

public final class R$mipmap {
    private R$mipmap() {}

    public static final int jbuser_icon_arrow_right = 0x7f0d0119;
    public static final int jbuser_icon_avatar_default = 0x7f0d011a;
    public static final int jbuser_icon_camera = 0x7f0d011b;
    /**
     * check_normal and check_select sit next to each other, at 0x7f0d011c and 0x7f0d011d.
     */
    public static final int jbuser_icon_check_normal = 0x7f0d011c;
    public static final int jbuser_icon_check_select = 0x7f0d011d;
    public static final int jbuser_icon_clear = 0x7f0d011e;
    public static final int jbuser_icon_close = 0x7f0d011f;
    public static final int jbuser_icon_onekey = 0x7f0d0120;
    public static final int jbuser_icon_phone = 0x7f0d0121;
    public static final int jbuser_icon_storage = 0x7f0d0122;
    public static final int jbuser_icon_warning = 0x7f0d0123;
    public static final int jbuser_icon_wechat = 0x7f0d0124;
    /**
     * The only identifier here with the nav prefix; all the others start with jbuser_icon_.
     */
    public static final int jbuser_nav_ic_back = 0x7f0d0125;
}
