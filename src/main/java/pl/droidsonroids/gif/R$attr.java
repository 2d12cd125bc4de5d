/*
 * Integer attribute resource ids for the GIF views; the same values make up the R$styleable
 * arrays.
 */
package pl.droidsonroids.gif;

public final class R$attr {
    public static final int freezesAnimation = 2130903437;
    public static final int gifSource = 2130903441;
    public static final int isOpaque = 2130903488;
    public static final int loopCount = 2130903696;

    private R$attr(){}
}
