/*
 * Range whose emptiness test goes through an overridable lessThanOrEquals.
 */
package app.range

interface ComparableRange<T : Comparable<T>> : ClosedRange<T> {
    fun lessThanOrEquals(a: T, b: T): Boolean = a <= b

    override fun isEmpty(): Boolean = !lessThanOrEquals(start, endInclusive)
}
