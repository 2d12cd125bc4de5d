/*
 * Functional interface whose invoke takes three arguments, P1 to P3, and returns R.
 */
package app.functions

fun interface Function3<in P1 : Any?, in P2 : Any?, in P3 : Any?, out R : Any?> : kotlin.Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
