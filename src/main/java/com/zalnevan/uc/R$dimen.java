/*
 * Holds a single int dimension identifier, 0x7f060239, in a class that cannot be instantiated.
 */
package com.zalnevan.uc;

public final class R$dimen {
    private R$dimen() {}

    public static final int jbuser_nav_title_bar_height = 0x7f060239;
}
