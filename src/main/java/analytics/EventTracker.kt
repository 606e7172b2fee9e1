package analytics

import android.text.TextUtils

import params.ParamMap

object EventTracker {
    /** The name Java callers use for this object. */
    @JvmField
    val instance: EventTracker = this

    private var listeners = ArrayList<TrackerListener>()

    fun getUserId(): String {
        for (listener in listeners) {

        }
        return ""
    }

    /**
     * Fans out to every registered listener in list order.
     */
    fun notifyUserChanged(userId: String, type: Int) {
        for (listener in listeners) listener.onUserChanged(userId, type)
    }

    fun flush() {
        for (listener in listeners) listener.onFlush()
    }

    @JvmStatic
    fun getInstance(): EventTracker = this

    /** Hands the pending events on, like flush; the home screen calls it off the main thread. */
    fun sync() {
        flush()
    }

    fun trackClick() {
        dispatch("click", ParamMap())
    }

    fun trackClick(params: ParamMap) {
        dispatch("click", params)
    }

    fun trackExpose(params: ParamMap) {
        dispatch("expose", params)
    }

    fun trackView(params: ParamMap) {
        dispatch("view", params)
    }

    /**
     * Empty event names are dropped here; the fixed click, expose and view helpers skip this
     * check.
     */
    fun track(event: String, params: ParamMap) {
        if (TextUtils.isEmpty(event)) return
        dispatch(event, params)
    }

    /** A press on an animated button (PressZoomImageView, RotationImageView). */
    fun onPress() {
        dispatch("press", ParamMap())
    }

    /** The feed's back-to-start button was used (FeedFragment). */
    fun trackBackToStart() {
        dispatch("back_to_start", ParamMap())
    }

    private fun dispatch(event: String, params: ParamMap) {
    }

}
