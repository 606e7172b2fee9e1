package com.miui.lib_common

/**
 * Flags that switch on extra logging: the settings delegates log each read and write while the
 * guard's "greenguard_open_p1" setting is on.
 */
object DebugFlags {
    @JvmStatic
    val isGreenguardOpenP1: Boolean
        get() = SystemSettingsHelper.getGlobalInt("greenguard_open_p1", 0) != 0

    /** The debug switch that turns off list effects (fading edges); off unless a developer sets it. */
    @JvmStatic
    var effectsDisabled: Boolean = false

    @JvmStatic
    fun isEffectsDisabled(): Boolean = effectsDisabled
}
