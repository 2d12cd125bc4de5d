/*
 * Integer style resource ID for the video activity theme, held as a constant.
 */
package com.selbera.video;

public final class R$style {
    public static final int VideoActivityTheme = 2131821096;

    private R$style() {
    }
}
