/*
 * Callbacks that an inner queued observer uses to report values, errors and completion to its
 * parent, plus a drain trigger.
 */
package rx.internal;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerSubscriber<T> {
    void drain();

    void innerComplete(InnerQueuedObserver<T> innerQueuedObserver);

    void innerError(InnerQueuedObserver<T> innerQueuedObserver, Throwable error);

    void innerValue(InnerQueuedObserver<T> innerQueuedObserver, T value);
}
