/*
 * Process-wide event bus over one PublishSubject. post pushes an event to current subscribers.
 * register adds a typed subscription delivered on the main thread and records its Disposable under
 * the subscriber key. unregister disposes everything recorded for that key. Events posted before a
 * register are not replayed.
 */
package app.eventbus

import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

internal object RxBus {

    private val subscriptions = ConcurrentHashMap<Any, MutableList<Disposable>>()
    private val bus = PublishSubject.create<Any>()

    fun post(event: Any) {
        // runCatching discards any exception thrown by onNext.
        runCatching { bus.onNext(event) }
    }

    fun <T> register(subscriber: Any?, eventType: Class<T>, action: Consumer<T>) {
        subscriber ?: return

        runCatching {
            // 只接收指定类型的事件，并转换为该类型
            bus.ofType(eventType)
                .subscribeOn(IoScheduler.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(action)
                .let { subscription ->
                    val disposableList = subscriptions[subscriber] ?: mutableListOf()
                    // Repeated registrations for one subscriber accumulate in one list, so a
                    // single unregister disposes them all.
                    disposableList.add(subscription)
                    subscriptions.put(subscriber, disposableList)
                }
        }
    }

    fun unregister(subscriber: Any?) {
        subscriber ?: return

        runCatching {
            val disposableList = subscriptions.remove(subscriber)
            if (disposableList?.isNotEmpty() == true) {
                for (disposable in disposableList) {
                    disposable?.dispose()
                }
            }
        }
    }
}
