/*
 * Single-method functional interface for a zero-argument call that returns R.
 */
package app.functions

fun interface Function0<out R : Any?> : kotlin.Function<R> {
    operator fun invoke(): R
}
