/*
 * Builds and pins the app's single launcher shortcut through the platform ShortcutManager.
 * createPinnedShortcut gets a ShortcutInfo from buildShortcutInfo and asks the launcher to pin it.
 * checkShortcutExists scans the pinned shortcuts. The shortcut id is always the package name, so
 * the existence check matches on that id and not on the label.
 */
package com.miui.greenguard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.os.PersistableBundle
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger

object ShortCutHelper {

    private fun hasPinnedShortcut(context: Context): Boolean {
        val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
        val pinnedShortcuts = shortcutManager.pinnedShortcuts
        var result = false
        for (si in pinnedShortcuts) {
            // Compares with the package name, the id that buildShortcutInfo gives the shortcut.
            // The loop goes on after a match, but the result stays true.
            if (si.id == context.packageName) {
                result = true
            }
        }
        return result
    }


    fun createPinnedShortcut(context: Context, name: String, iconId: Int) {
        val shortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE)
        // Without the shortcut service, the call returns silently.
        if (shortcutManager == null) {
            return
        }
        val shortcutManagerInStance = (shortcutManager as ShortcutManager)
        // Built with CommonApplication's application context. The caller's context is used only to
        // reach the service.
        val shortcutInfo =
            buildShortcutInfo(CommonApplication.getAppContext(), name, iconId)


        if (shortcutInfo != null) {
            // With a null callback, no intent is sent back once the user confirms. A true result
            // means the request reached the launcher, not that the shortcut is pinned.
            val result = shortcutManagerInStance.requestPinShortcut(shortcutInfo, null)
            if (result) {
                KaLogger.debug("ShortCutHelper", "shortcut create successfully!")
            } else {
                KaLogger.error("ShortCutHelper", "shortcut create error!")
            }
        }
    }

    fun buildShortcutInfo(context: Context, name: String?, iconId: Int): ShortcutInfo {
        // The target class is loaded by name through reflection, so an unknown mainActivityName
        // throws ClassNotFoundException. CLEAR_TOP reuses an open instance instead of stacking a
        // new one.
        val shortCutIntent = Intent(Intent.ACTION_MAIN)
        shortCutIntent.setClass(
            context,
            Class.forName(CommonApplication.mainActivityName)
        )
        shortCutIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        val persistableBundle = PersistableBundle()
        persistableBundle.putBoolean("retained", false)

        return ShortcutInfo.Builder(context, context.packageName)
            .setIcon(
                Icon.createWithBitmap(
                    BitmapFactory.decodeResource(
                        context.resources,
                        iconId
                    )
                )
            )
            .setShortLabel(name!!)
            .setIntent(shortCutIntent)
            .setActivity(
                ComponentName(
                    context,
                    Class.forName(CommonApplication.mainActivityName)
                )
            )
            .setExtras(persistableBundle)
            .build()
    }


    fun checkShortcutExists(context: Context, nickname: String): Boolean {
        return hasPinnedShortcut(context)
    }
}
