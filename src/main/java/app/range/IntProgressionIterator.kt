/*
 * Yields ints from first toward last by step; if first already lies past last in the step's
 * direction, it starts exhausted.
 */
package app.range

import java.util.NoSuchElementException

class IntProgressionIterator(
    first: Int,
    private val last: Int,
    private val step: Int) : IntIterator() {

    private var hasNextValue = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNextValue) first else last
    override fun hasNext(): Boolean {
        return hasNextValue
    }

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality avoids adding step beyond last; last must be reachable, e.g. 1 to 5
        // by 2 yields 1, 3, 5.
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
