/*
 * Functional interface whose single invoke takes no arguments and returns Any?.
 */
package app.functions

fun interface Function5<in P1 : Any?, in P2 : Any?, in P3 : Any?, in P4 : Any?, in P5 : Any?, out R : Any?> : kotlin.Function<R> {
    operator fun invoke(): Any?
}
