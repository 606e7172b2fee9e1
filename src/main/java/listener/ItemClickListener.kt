package listener

/**
 * Taps on one entry (a bar, a point) of a usage chart, by its index.
 */
interface ItemClickListener {
    fun onItemClick(pos: Int)
}
