package app.share2;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.util.Objects;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;
import io.reactivex.Observer;
import app.utils.ErrorChecks;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Adapts an upstream of Response<T> into Result events that carry the response or the error.
 */
public final class ResponseObservable<T> extends Observable<Result<T>> {
    public final Observable<Response<T>> upstream;

    public ResponseObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public final void subscribeActual(Observer<? super Result<T>> observer) {
        this.upstream.subscribe(new ResponseObservable.ResponseObserver<>(observer));
    }

    public static final class ResponseObserver<R> implements Observer {
        public final Observer<? super Result<R>> downstream;

        public ResponseObserver(Observer<? super Result<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public final void onNext(Object value) {
            Response response = (Response) value;
            // A null response throws here, back into the upstream.
            Objects.requireNonNull(response, "response == null");
            downstream.onNext(Result.response(response));
        }

        @Override
        public final void onError(Throwable t) {
            // An upstream error becomes onNext of Result.error followed by onComplete. A null
            // error, or an exception from downstream.onNext, goes to onError instead. If that also
            // throws, fatal errors are rethrown and others are reported together.
            try {
                Objects.requireNonNull(t, "error == null");
                downstream.onNext(Result.error(t));
            } catch (Throwable inner1) {
                try {
                    downstream.onError(inner1);
                } catch (Throwable inner2) {
                    ErrorChecks.throwIfFatal(inner2);
                    RxJavaPlugins.onError(new CompositeException(inner1, inner2));
                }
                return;
            }
            downstream.onComplete();
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }
    }
}
