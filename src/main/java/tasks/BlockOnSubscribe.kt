package tasks

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Runs the block when subscribed, then completes; a throw from the block becomes onError.
 */
class BlockOnSubscribe(private val block: () -> Unit) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        block()
        emitter.onComplete()
    }
}
