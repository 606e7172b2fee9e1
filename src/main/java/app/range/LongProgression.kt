package app.range

import progression.getProgressionLastElement

/**
 * last is computed from first, last and step, so it may differ from the argument passed in.
 */
open class LongProgression(
    first: Long,
    last: Long,
    step: Long
) : Iterable<Long> {
    init {
        // A zero step would never advance.
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Long.MIN_VALUE cannot be negated without overflow.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    val first: Long = first

    /**
     * The last element in the progression.
     */
    val last: Long = getProgressionLastElement(first, last, step)

    /**
     * The step of the progression.
     */
    val step: Long = step

    /**
     * The iterator receives the computed last and stops when it reaches it exactly.
     */
    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)

    companion object
}
