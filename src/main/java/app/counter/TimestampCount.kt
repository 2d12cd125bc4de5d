/*
 * Mutable pair of a timestamp and a count, both starting at zero.
 */
package app.counter

class TimestampCount {
    var timestamp: Long = 0L
    var count: Int = 0
}
