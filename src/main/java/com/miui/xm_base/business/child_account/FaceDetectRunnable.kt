/*
 * run throws NullPointerException when isRunning is true and otherwise does nothing.
 */
package com.miui.xm_base.business.child_account

class FaceDetectRunnable(outer: FaceDetectAction) : Runnable {
    var isRunning = false

    override fun run() {
        if (isRunning) {
            throw NullPointerException()
        }
    }
}
