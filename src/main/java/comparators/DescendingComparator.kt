/*
 * Compares with the operands swapped, giving reverse natural order; reversed() returns
 * AscendingComparator.
 */
package comparators

import java.util.Comparator

object DescendingComparator: Comparator<Comparable<Any>> {
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        return o2.compareTo(o1)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
