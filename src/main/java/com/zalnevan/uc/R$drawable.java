/*
 * Holds four int drawable identifiers, 0x7f0700b4 to 0x7f0700b7, including blue and grey variants
 * of the smscode button background.
 */
package com.zalnevan.uc;

public final class R$drawable {
    private R$drawable() {}

    public static final int jbuser_checkbox_bg_selector = 0x7f0700b4;
    public static final int jbuser_oval_point_drawable = 0x7f0700b5;
    public static final int jbuser_smscode_button_bg_blue = 0x7f0700b6;
    public static final int jbuser_smscode_button_bg_grey = 0x7f0700b7;
}
