/*
 * Changes status bar disable flags by calling disable(int) through reflection on the "statusbar"
 * system service. Failures are logged and ignored, so callers get no signal when the call does not
 * take effect.
 */
package com.miui.lib_common;

import android.content.Context;

@Deprecated
public class StatusBarUtils {
    private static void applyStatusBarFlags(Context ctx, int flags) {
        // A null service makes invokeMethod throw, which lands in the catch below.
        Object statusBarService = ctx.getSystemService("statusbar");
        try {

            ReflectUtils.invokeMethod(statusBarService, "disable", new Class[]{int.class}, flags);
            KaLogger.debug("Sam_CommonUtils", "setStatusBarState stat=" + flags);
        } catch (Exception ex) {
            KaLogger.reportError("Sam_CommonUtis", "Fail to invoke status bar manager disable function,", ex);
        }

    }

    public static void setStatusBarDisabled(Context ctx, boolean disabled) {
        // true passes 65536 and false passes 0, which sets no disable flags.
        int state = disabled ? 65536 : 0;
        applyStatusBarFlags(ctx, state);
    }
}
