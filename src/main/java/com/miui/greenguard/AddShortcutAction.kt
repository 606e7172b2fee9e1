/*
 * Runs as a no-argument function that asks ShortCutHelper to pin the app shortcut, and only logs
 * instead when the existence check already finds one.
 */
package com.miui.greenguard

import android.content.Context
import com.miui.lib_common.KaLogger

internal class AddShortcutAction(private val context: Context, private val name: String, private val iconId: Int) : () -> Unit {
    override fun invoke() {
        if (ShortCutHelper.checkShortcutExists(context, name)) {
            KaLogger.debug("ShortCutHelper", "shortcut has exist!")
        } else {
            ShortCutHelper.createPinnedShortcut(context, name, iconId)
        }
    }
}
