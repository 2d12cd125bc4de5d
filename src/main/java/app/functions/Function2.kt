/*
 * Functional interface whose invoke takes P1 and P2 and returns R.
 */
package app.functions

fun interface Function2<in P1 : Any?, in P2 : Any?, out R : Any?> : kotlin.Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
