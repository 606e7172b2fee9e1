/*
 * Wraps Android permission lookups for a caller holding a Context. checkPermission asks
 * ContextCompat about the app's own grant. The other two methods go through the
 * com.lbe.security.miui package: isPermissionStateSupported reads a boolean from its manifest
 * meta-data, and getPermissionState calls its content provider for a numeric state.
 */
package com.miui.xm_base.old.privacy;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.miui.lib_common.KaLogger;

/**
 * @Description: 权限工具类
 */
public class PermissionUtils {

    /**
     * 校验权限
     */
    public static int checkPermission(Context context, String permission) {
        // ContextCompat returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1); any exception is
        // logged and falls through to -1, which reads as denied.
        try {
            return ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            KaLogger.info("PermissionUtils", "getPermissionStatus fail: " + e.getMessage());
        }
        return -1;
    }

    /**
     * 是否支持查询权限状态
     */
    public static boolean isPermissionStateSupported(Context context) {
        try {
            // 128 is PackageManager.GET_META_DATA; a missing package, a null metaData bundle or an
            // absent key all end in false.
            return context
                    .getPackageManager()
                    .getApplicationInfo("com.lbe.security.miui", 128)
                    .metaData // 获取 meta 数据
                    .getBoolean("miui.supportGetPermissionState", false);
        } catch (Exception e) {
            KaLogger.warn("PermissionUtils", "getMeta error=" + e);
            return false;
        }
    }

    /**
     * 获取权限状态
     *
     * @param permission 权限
     */
    public static int getPermissionState(Context context, String permission) {
        // Nothing here is caught, so a missing provider or failing call reaches the caller.
        Bundle extra = new Bundle();
        extra.putString("permissionName", permission);
        Bundle permissionState =
                context.getContentResolver()
                        .call(
                                Uri.parse("content://com.lbe.security.miui.autostartmgr"),
                                "getPermissionState",
                                null,
                                extra);
        KaLogger.info(
                "PermissionUtils",
                "getPermissionStatus permission:"
                        + permission
                        + ",status:"
                        + permissionState.getInt("flag"));
        // Bundle.getInt returns 0 when "flag" is absent.
        return permissionState.getInt("flag");
    }
}
