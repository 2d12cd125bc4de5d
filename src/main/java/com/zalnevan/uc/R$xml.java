/*
 * Holds a single int xml identifier, 0x7f130007, in a class that cannot be instantiated.
 */
package com.zalnevan.uc;

public final class R$xml {
    private R$xml() {}

    public static final int jbuser_center_file_provider = 0x7f130007;
}
