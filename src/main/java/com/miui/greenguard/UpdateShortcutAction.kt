/*
 * Runs as a no-argument function that refreshes the label and icon of the app's pinned shortcut.
 * It rebuilds the ShortcutInfo with the same package-name id and passes it to
 * ShortcutManager.updateShortcuts.
 */
package com.miui.greenguard

import android.content.Context
import android.content.pm.ShortcutManager
import com.miui.lib_common.KaLogger

internal class UpdateShortcutAction(private val name: String, private val context: Context, private val iconId: Int) : () -> Unit {
    override fun invoke() {
        KaLogger.debug("ShortCutHelper", "updateShortCut: $name")
        if (!ShortCutHelper.checkShortcutExists(context, name)) {
            KaLogger.debug("ShortCutHelper", "shortcut has exist!")
        } else {
            // Failures while building or updating, such as an unknown main activity class, are
            // reported and not thrown.
            try {
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)
                shortcutManager?.updateShortcuts(listOf(ShortCutHelper.buildShortcutInfo(context, name, iconId)))
            } catch (e: Exception) {
                KaLogger.reportError("ShortCutHelper", "updateShortCut: ", e)
            }
        }
    }
}
