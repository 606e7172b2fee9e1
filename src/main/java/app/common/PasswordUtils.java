/*
 * Supplies password-related intents and a cached password-protection flag. getSetPasswordAction
 * prefers a vendor set-password action when some activity resolves it; otherwise it returns the
 * standard DevicePolicyManager action. The protection flag lives in DbManager's cache store; on a
 * read that finds no cache entry, the value is copied there from the config store.
 */
package app.common;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.context.ContextHolder;

import com.xiaomi.origin.talvorix.manager.DbManager;

public class PasswordUtils {

    public static String getSetPasswordAction() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.app.action.MIUI_SET_NEW_PASSWORD");
            // resolveActivity returns null when nothing handles the action. That case and any
            // exception both fall back to the standard action.
            ResolveInfo resolveInfo = ContextHolder.getContext().getPackageManager().resolveActivity(intent, 0);
            KspLog.info("PasswordUtils", "getSetPasswordAction " + resolveInfo);
            if (resolveInfo != null) {
                return "android.app.action.MIUI_SET_NEW_PASSWORD";
            }
        } catch (Exception e) {
            KspLog.errorWithThrowable("PasswordUtils", "getSetPasswordAction", e);
        }
        return DevicePolicyManager.ACTION_SET_NEW_PASSWORD;
    }

    public static Intent buildConfirmPasswordIntent(String title) {
        Intent intent = new Intent();
        // Uses an explicit Settings component. The header extra carries the caller's title, and
        // the user to confirm is fixed at 0.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.MiuiConfirmCommonPassword"));
        intent.putExtra("businessId", "security_core_add");
        intent.putExtra("com.android.settings.ConfirmLockPattern.header", title);
        intent.putExtra("com.android.settings.userIdToConfirm", 0);
        return intent;
    }

    public static boolean getPasswordProtectStatus() {
        boolean status;
        // Example: with no cache entry and true in the config store, this returns true and writes
        // true to the cache, so the next call takes the first branch.
        if (DbManager.INSTANCE.getCacheDb().contains("password_protect_switch")) {
            status = DbManager.INSTANCE.getCacheDb().getBoolean("password_protect_switch", false);
        } else {
            status = DbManager.INSTANCE.getConfigDb().getBoolean("password_protect_switch", false);
            KspLog.debug("PasswordUtils", "getPasswordVerityStatus(): get password status from old, status = " + status);
            setPasswordProtectStatus(status);
        }
        return status;
    }

    public static boolean hasSecureLock(Context context, int userId) {
        boolean secure = false;
        try {
            // Any exception is logged at debug level and counts as no secure lock.
            if (((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure()) {
                return true;
            }
        } catch (Exception e) {
            KspLog.debugWithThrowable("PasswordUtils", "isDeviceSecure:", e);
        }
        return secure;
    }

    public static void setPasswordProtectStatus(boolean status) {
        DbManager.INSTANCE.getCacheDb().edit().putBoolean("password_protect_switch", status).apply();
    }
}
