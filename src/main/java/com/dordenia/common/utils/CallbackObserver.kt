/*
 * Runs the callback when the observed stream terminates, by completion or error; items and the
 * disposable are ignored.
 */
package com.dordenia.common.utils

import io.reactivex.disposables.Disposable
import io.reactivex.Observer

class CallbackObserver(
        @JvmField val callback: () -> Unit) : Observer<Unit> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Unit) {}

    override fun onComplete() { callback() }

    override fun onError(e: Throwable) { callback() }
}
