/*
 * Functional interface whose invoke takes four arguments, P1 to P4, and returns R.
 */
package app.functions

fun interface Function4<in P1 : Any?, in P2 : Any?, in P3 : Any?, in P4 : Any?, out R : Any?> : kotlin.Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
