/*
 * Holds eight int color identifiers, 0x7f050085 to 0x7f05008c. They are static final compile-time
 * constants, so their values are copied into the code that reads them, and changing one requires
 * recompiling those callers.
 */
package com.zalnevan.uc;

public final class R$color {
    private R$color() {}

    public static final int jbuser_common_bg_color = 0x7f050085;
    public static final int jbuser_common_black_color = 0x7f050086;
    public static final int jbuser_common_blue_color = 0x7f050087;
    public static final int jbuser_common_divider_color = 0x7f050088;
    public static final int jbuser_common_white_color = 0x7f050089;
    public static final int jbuser_primary_text_color = 0x7f05008a;
    public static final int jbuser_secondary_text_color = 0x7f05008b;
    public static final int jbuser_thirdly_text_color = 0x7f05008c;
}
