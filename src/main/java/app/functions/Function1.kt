/*
 * Functional interface whose invoke takes one P1 argument and returns R.
 */
package app.functions

fun interface Function1<in P1 : Any?, out R : Any?> : kotlin.Function<R> {
    operator fun invoke(p1: P1): R
}
