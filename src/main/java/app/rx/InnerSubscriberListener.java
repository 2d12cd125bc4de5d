/*
 * Callbacks that receive an InnerQueuedSubscriber's subscription, items and errors, plus a
 * completion call that takes no subscriber.
 */
package app.rx;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerSubscriberListener<T> {
    void onSubscribe(InnerQueuedSubscriber<T> subscriber);

    void onNext(InnerQueuedSubscriber<T> subscriber, T t);

    void onComplete();

    void onError(InnerQueuedSubscriber<T> subscriber, Throwable e);
}
