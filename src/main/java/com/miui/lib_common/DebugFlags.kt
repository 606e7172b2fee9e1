package com.miui.lib_common

/**
 * Flags that switch on extra logging: the settings delegates log each read and write while the
 * guard's "greenguard_open_p1" setting is on.
 */
object DebugFlags {
    @JvmStatic
    val isGreenguardOpenP1: Boolean
        get() = SystemSettingsHelper.getGlobalInt("greenguard_open_p1", 0) != 0
}
