/*
 * A sensor guard whose restart, pause and stop do nothing.
 */
package com.miui.xm_base.business.child_account

class EmptySensorGuard : SensorGuard {
    override fun restart() {}

    override fun pause() {}
    override fun stop() {
    }

}
