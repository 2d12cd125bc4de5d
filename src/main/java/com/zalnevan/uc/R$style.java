/*
 * Holds four int style identifiers, 0x7f110305 to 0x7f110308, in a class that cannot be
 * instantiated.
 */
package com.zalnevan.uc;

public final class R$style {
    private R$style() {}

    public static final int jbuser_JBPickerAnim = 0x7f110305;
    public static final int jbuser_JBUserCenterTheme = 0x7f110306;
    public static final int jbuser_JBVerifyAnim = 0x7f110307;
    public static final int jbuser_JBVerifyTheme = 0x7f110308;
}
