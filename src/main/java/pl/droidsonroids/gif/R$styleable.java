/*
 * Attribute id arrays for obtainStyledAttributes that match R$attr values; each index constant
 * gives an attribute's position in its array.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int[] GifTextureView = {2130903441, 2130903488};
    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;
    public static final int[] GifView = {2130903437, 2130903696};

    private R$styleable() {}
}
