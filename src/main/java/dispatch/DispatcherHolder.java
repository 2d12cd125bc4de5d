/*
 * Holds the single Dispatcher that callers share, such as PayTaskDispatcher's taskRunner.
 */
package dispatch;

public final class DispatcherHolder {
    public static final Dispatcher instance = new Dispatcher();
}
