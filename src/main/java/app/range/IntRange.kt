/*
 * Int range with step 1 whose start and end are read from the progression's first and last.
 */
package app.range

class IntRange (start: Int, endInclusive: Int)
    : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
        override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last


    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    /**
     * Empty ranges share hash -1; otherwise 2..5 hashes to 2*31+5 = 67.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (first * 31 + last)

    override fun toString(): String = "$first..$last"

    /**
     * EMPTY is 1..0, empty because first exceeds last, and it equals every other empty IntRange.
     */
    companion object {
        // 内置的空范围
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
