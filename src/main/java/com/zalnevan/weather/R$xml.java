/*
 * Gives each XML resource of the app an int handle for code that loads or names that file, and
 * holds nothing else.
 */
package com.zalnevan.weather;

public final class R$xml {
    public static final int appwidget_information_1x1 = 2131951616;
    public static final int appwidget_information_4x1 = 2131951617;
    public static final int appwidget_information_4x2 = 2131951618;
    public static final int bd_file_path = 2131951619;
    public static final int common_file_path = 2131951621;
    public static final int network_security_config = 2131951624;
    public static final int pangle_file_paths = 2131951625;

    private R$xml() {
    }
}
