package app.eventbus

import io.reactivex.disposables.a_2
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.e_2
import io.reactivex.internal.operators.observable.j_2
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import t8.g_2

internal object RxBus {

    private val subscriptions = ConcurrentHashMap<Any, MutableList<a_2>>()
    private val bus = PublishSubject.create<Any>()

    fun post(event: Any) {
        // Delivery failures are swallowed, so post never throws to the caller.
        runCatching { bus.onNext(event) }
    }

    /**
     * A null subscriber is ignored. Each call adds another subscription, so registering twice
     * delivers each event twice.
     */
    fun <T> register(subscriber: Any?, eventType: Class<T>, action: g_2<T>) {
        subscriber ?: return

        runCatching {
            // 只接收指定类型的事件，并转换为该类型
            val filtered = e_2(bus, Functions.b_2(eventType))
            j_2(filtered, Functions.a_2(eventType))
                .i(z8.a_2.b)
                .f(r8.a_2.a())
                .g(action)
                .let { disposable ->
                    val subscription = a_2(disposable)
                    // All subscriptions of one subscriber are stored together, so a single
                    // unregister disposes all of them.
                    val disposableList = subscriptions[subscriber] ?: mutableListOf()
                    disposableList.add(subscription)
                    subscriptions.put(subscriber, disposableList)
                }
        }
    }

    fun unregister(subscriber: Any?) {
        subscriber ?: return

        runCatching {
            // Removing the list before disposing means a second unregister finds nothing and does
            // nothing.
            val disposableList = subscriptions.remove(subscriber)
            if (disposableList?.isNotEmpty() == true) {
                for (disposable in disposableList) {
                    disposable?.dispose()
                }
            }
        }
    }
}
