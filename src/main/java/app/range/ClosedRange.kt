/*
 * Inclusive range of comparable values; empty when start exceeds endInclusive.
 */
package app.range

interface ClosedRange<T : Comparable<T>> {
    val start: T
    val endInclusive: T

    fun isEmpty(): Boolean = start > endInclusive

    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

}
