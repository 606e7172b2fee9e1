/*
 * Long range with step 1 whose start and end are read from the progression's first and last; it
 * compares and hashes like IntRange.
 */
package app.range

class LongRange (start: Long, endInclusive: Long)
    : LongProgression(start, endInclusive, 1), ClosedRange<Long> {

        override val start: Long get() = first
        override val endInclusive: Long get() = last

        override fun isEmpty(): Boolean = first > last

        override fun contains(value: Long): Boolean = first <= value && value <= last



        override fun equals(other: Any?): Boolean =
            other is LongRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

        /**
         * Each bound xors its high 32 bits into its low ones before combining, so 0..1 gives
         * 31*0+1 = 1; an empty range gives -1.
         */
        override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

        override fun toString(): String = "$first..$last"

        /**
         * EMPTY is 1..0, which counts as empty.
         */
        companion object {
            // 内置的空范围
            val EMPTY: LongRange = LongRange(1, 0)
        }
}
