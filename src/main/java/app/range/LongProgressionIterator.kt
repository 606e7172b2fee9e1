/*
 * Yields longs from first toward last by step; if first already lies past last in the step's
 * direction, it starts exhausted.
 */
package app.range

import java.util.NoSuchElementException

class LongProgressionIterator(
    first: Long,
    private val last: Long,
    private val step: Long) : LongIterator() {

    override fun hasNext(): Boolean = hasNextValue

    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNextValue) first else last

    override fun nextLong(): Long {
        val value = next
        // Reaching last ends iteration without adding step, so a last of Long.MAX_VALUE cannot
        // overflow; a further call throws NoSuchElementException.
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return value
    }
}
