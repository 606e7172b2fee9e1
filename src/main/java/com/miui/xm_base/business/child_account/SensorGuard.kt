/*
 * Pause, restart and stop hooks that KidGuardManager calls on every guard.
 */
package com.miui.xm_base.business.child_account

interface SensorGuard {
    fun restart()
    fun pause()
    fun stop()
}
