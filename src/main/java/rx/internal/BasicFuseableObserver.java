/*
 * Base for an observer that sits between an upstream source and a downstream observer and can also
 * act as a fusable queue toward that downstream. onSubscribe stores the upstream disposable, keeps
 * it as the queue when it is a QueueDisposable, and then passes this object downstream. The done
 * flag lets only the first terminal event through. Subclasses supply onNext and poll.
 */
package rx.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import fuseable.QueueDisposable;
import fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;

public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    public final Observer<? super R> actual;
    /**
     * Set by the first onComplete or onError, and later terminal calls are then dropped or
     * rerouted.
     */
    public boolean done;
    public QueueDisposable<T> queue;
    public int sourceMode;
    public Disposable upstream;

    public BasicFuseableObserver(Observer<? super R> actual) {
        this.actual = actual;
    }

    @Override
    public final void clear() {
        // queue is set only when the upstream disposable is a QueueDisposable, so clear and
        // isEmpty assume fusion-capable upstream.
        this.queue.clear();
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.actual.onComplete();
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (this.done) {
            // A second error cannot go downstream after a terminal event, so it goes to the global
            // RxJavaPlugins handler instead.
            RxJavaPlugins.onError(error);
            return;
        }
        this.done = true;
        this.actual.onError(error);
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate rejects a second subscription while upstream is already set, so the stored
        // upstream and queue are never replaced.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            if (disposable instanceof QueueDisposable) {
                this.queue = (QueueDisposable) disposable;
            }
            this.actual.onSubscribe(this);
        }
    }

    // Asks the upstream queue for fusion; refused when the boundary flag (4) is set
    public final int requestUpstreamFusion(int mode) {
        QueueFuseable queueFuseable = this.queue;
        if (queueFuseable == null || (mode & 4) != 0) {
            return 0;
        }
        // A refusal from upstream returns 0 and leaves sourceMode at its earlier value.
        mode = queueFuseable.requestFusion(mode);
        if (mode != 0) {
            this.sourceMode = mode;
        }
        return mode;
    }
}
