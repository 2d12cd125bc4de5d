/*
 * Adds a suppressed exception to a Throwable through an addSuppressed(Throwable) method found by
 * reflection, looked up once when the holder object is first used, and returns a
 * FallbackThreadLocalRandom from newRandom; both methods are open, so a subclass can replace
 * either.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import java.lang.reflect.Method
import kotlin.random.Random

open class SuppressHelper {
    private object SuppressedMethodHolder {
        private val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.let { types ->
                    types.size == 1 && types[0] == Throwable::class.java
                }
            }
            // getSuppressed is looked up as well, its result is not kept
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }

        /**
         * Does nothing when no matching method was found, because addSuppressedMethod is then
         * null.
         */
        fun addSuppressed(cause: Throwable, exception: Throwable) {
            addSuppressedMethod?.invoke(cause, exception)
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) =
        SuppressedMethodHolder.addSuppressed(cause, exception)

    open fun newRandom(): Random {
        return kotlin.random.FallbackThreadLocalRandom()
    }
}
