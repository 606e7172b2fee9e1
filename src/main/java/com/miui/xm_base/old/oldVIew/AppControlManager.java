/*
 * Holds two fixed package-name lists and a helper that uninstalls a package through the platform's
 * IPackageManager binder. uninstallApp gets the binder from PackageManagerUtils and checks that
 * the package exists for user 0. If PackageManagerUtils reports a user-999 copy, that copy is
 * removed first, then the user-0 copy. isProtectedPackage checks membership in protectedPackages
 * only. undeletablePackages is a separate public list, and five of its entries also appear in
 * protectedPackages.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.pm.IPackageManager;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.KaLogger;
import com.miui.xm_base.utils.PackageManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class AppControlManager {

    /**
     * A public mutable ArrayList filled by an anonymous-subclass initializer, so code holding it
     * can add or remove entries at runtime. Every entry except com.miui.userguide and
     * com.tencent.qqlivexiaomi also appears in protectedPackages.
     */
    public static final List<String> undeletablePackages = new ArrayList<String>() {{
        add("com.miui.cloudbackup");
        add("com.xiaomi.account");
        add("com.miui.powerkeeper");
        add("com.miui.bugreport");
        add("com.miui.backup");
        add("com.miui.userguide");
        add("com.tencent.qqlivexiaomi");
    }};

    public static final List<String> protectedPackages = new ArrayList<String>() {{
        // This entry is computed by CommonApplication.getTalvorixPackageName once, when the class
        // is initialized on first use, and is not refreshed afterwards.
        add(CommonApplication.getTalvorixPackageName());
        add("com.android.phone");                   // 电话
        add("com.android.mms");                     // 信息
        add("com.android.contacts");                // 联系人
        add("com.android.settings");                // 设置
        add("com.miui.securitycenter");             // 安全
        add("com.android.camera");                  // 相机
        add("com.miui.weather2");                   // 天气
        add("com.android.thememanager");            // 主题
        add("com.android.stk");                     // SIM toolkit
        add("com.android.systemui");                // 系统界面
        add("com.miui.home");                       // 桌面
        add("com.mi.android.globallauncher");       // 国际版桌面
        add("com.android.updater");                 // 系统更新
        add("com.miui.powerkeeper");
        add("com.miui.backup");                     // 备份与恢复
        add("com.miui.cloudbackup");                // 小米云备份
        add("com.xiaomi.account");                  // 小米账号
        add("com.miui.voiceassist");
        add("com.miui.bugreport");                  // 系统诊断
        add("com.miui.miservice");
        add("com.miui.screenrecorder");             // 屏幕录制功能
        add("com.android.deskclock");               // 时钟
        add("com.android.calendar");                // 日历
        add("com.miui.greenguard");
        add("com.xiaomi.misettings");               // 系统设置
    }};

    /**
     * Returns false only in three cases: the binder is unavailable, an IllegalArgumentException is
     * thrown without the "Unknown package:" prefix, or another exception escapes. A null
     * getApplicationInfo result skips deletion and still returns true.
     */
    public static boolean uninstallApp(String pkgName) {
        KaLogger.debug("AppControlManager", "uninstallApp: " + pkgName);
        IPackageManager mIPackageManager = (IPackageManager) PackageManagerUtils.INSTANCE.getIPackageManager();
        if (mIPackageManager == null) {
            return false;
        }
        boolean success = true;
        try {
            // The lookup uses flags 0 and user 0. A package missing for user 0 is never deleted,
            // and that includes any user-999 copy.
            if (mIPackageManager.getApplicationInfo(pkgName, 0L, 0) != null) {
                // Remove the copy in the second space (user 999) first, then the main one.
                if (PackageManagerUtils.INSTANCE.hasRelativeXSpaceApp(mIPackageManager, pkgName)) {
                    PackageManagerUtils.INSTANCE.deletePackage(mIPackageManager, pkgName, -1, null, 999, 0);
                }
                PackageManagerUtils.INSTANCE.deletePackage(mIPackageManager, pkgName, -1, null, 0, 0);
            }
        } catch (IllegalArgumentException e) {
            String m = e.getMessage();
            e.printStackTrace();
            KaLogger.reportError("AppControlManager", m, e);

            // An "Unknown package:" message means the platform did not know the package, and that
            // counts as success. For example, uninstalling a name that is already gone returns
            // true, while any other message, or a null one, returns false.
            if (m != null && m.startsWith("Unknown package:")) {
                success = true;
            } else {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();

            success = false;
        }

        return success;
    }

    /**
     * Uses an exact, case-sensitive List.contains match, a linear scan over the 26 entries.
     */
    public static boolean isProtectedPackage(String pkgName) {
        if (protectedPackages.contains(pkgName)) {
            return true;
        }
        return false;
    }

}
