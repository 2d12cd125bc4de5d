/*
 * Adapts ThreadLocalRandom to Kotlin's Random. Every call fetches the current thread's generator,
 * so each thread draws from its own source. The suppression allows subclassing the internal
 * AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {

    override fun nextInt(from: Int, until: Int): Int {
        // until is exclusive, so nextInt(1, 7) returns a value from 1 to 6.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val impl: Random
        get() = ThreadLocalRandom.current()

}
