/*
 * Holds four int animation identifiers with consecutive values, 0x7f01004a to 0x7f01004d, in a
 * class that cannot be instantiated.
 */
package com.zalnevan.uc;

public final class R$anim {
    private R$anim() {}

    public static final int jbuser_anim_alpha_fade_in = 0x7f01004a;
    public static final int jbuser_anim_alpha_fade_out = 0x7f01004b;
    public static final int jbuser_anim_translate_in = 0x7f01004c;
    public static final int jbuser_anim_translate_out = 0x7f01004d;
}
