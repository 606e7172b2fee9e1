package com.xiaomi.kidspace.ext

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a click coming less than [delay] ms after the last one it let
 * through, so a double tap runs the action once.
 */
fun View.setOnClickWithDelay(delay: Long = 500L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= delay) {
            last = now
            action(view)
        }
    }
}
