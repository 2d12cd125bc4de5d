/*
 * Forwards a single's success or error unchanged to a downstream SingleObserver. The
 * subscription's disposable goes into an AtomicReference supplied by the constructor's caller, not
 * to the downstream.
 */
package rx.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import reactive.SingleObserver;

public final class SingleObserverDelegate<T> implements SingleObserver<T> {
    public final SingleObserver<? super T> downstream;
    public final AtomicReference<Disposable> ref;

    public SingleObserverDelegate(AtomicReference<Disposable> atomicReference, SingleObserver<? super T> singleObserver) {
        this.ref = atomicReference;
        this.downstream = singleObserver;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The downstream never receives onSubscribe from here, and the disposable is handed to
        // DisposableHelper.c along with the shared reference.
        DisposableHelper.c(this.ref, disposable);
    }

    @Override
    public final void onSuccess(T value) {
        this.downstream.onSuccess(value);
    }

    @Override
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }
}
