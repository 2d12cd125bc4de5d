/*
 * Instances carry no state: any two compare as equal, all share hash 0 and all print as "0s"; the
 * companion only exposes two Long constants.
 */
package time

// Every instance is the zero duration.
class Duration : Comparable<Duration> {
    override fun compareTo(other: Duration): Int = 0

    override fun equals(other: Any?): Boolean = other is Duration

    override fun hashCode(): Int = 0

    override fun toString(): String = "0s"

    companion object {
        val maxValue = Long.MAX_VALUE

        val minValue = -Long.MAX_VALUE + 2L
    }
}
