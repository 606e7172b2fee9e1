/*
 * Callbacks that EventTracker.notifyUserChanged and flush invoke on every listener in its list.
 */
package analytics

interface TrackerListener {
    fun onUserChanged(userId: String, type: Int)
    fun onFlush()
}
