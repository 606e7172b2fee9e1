/*
 * Float range whose emptiness is decided through ComparableRange's comparison hook.
 */
package app.range

private class ClosedFloatRange (
    override val start: Float,
    override val endInclusive: Float,
) : ComparableRange<Float> {



    /**
     * All empty ranges equal one another and hash to -1, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
        other is ClosedFloatRange && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    /**
     * The negation makes a NaN bound, which fails every comparison, count as empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun toString(): String = "$start..$endInclusive"

    override fun lessThanOrEquals(a: Float, b: Float): Boolean {
        return a <= b
    }


}
