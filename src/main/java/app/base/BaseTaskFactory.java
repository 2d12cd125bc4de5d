/*
 * Holds a callback object and an int type, both fixed when constructed.
 */
package app.base;

public class BaseTaskFactory {
    public final Object callback;
    public final int type;

    public BaseTaskFactory(Object callback, int type) {
        this.callback = callback;
        this.type = type;
    }
}
