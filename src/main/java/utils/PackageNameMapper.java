/*
 * Maps package names to canonical forms. normalizePackageName folds each of three alias pairs onto
 * one canonical name, and isSupportedPackage accepts three specific names. isTvHomePubApp compares
 * the running app's package name with one fixed name.
 */
package utils;

import android.content.Context;

public class PackageNameMapper {

    /**
     * 规格化包名，将非标准包名转换为标准包名
     */
    public static String normalizePackageName(String pkgName) {
        // Both names in a pair give the same result, the canonical name maps to itself, and
        // unknown names pass through unchanged. A null name throws NullPointerException, as a
        // switch on a null String does.
        switch (pkgName) {
            case "com.xiaomi.mitv.appstore.common":
            case "com.xiaomi.mitv.appstore":
                return "com.xiaomi.mitv.appstore.common";
            case "com.fenrerex.tvhome.pub":
            case "com.fenrerex.tvhome":
                return "com.fenrerex.tvhome.pub";
            case "com.xiaomi.mitv.shoppub":
            case "com.xiaomi.mitv.shop":
                return "com.xiaomi.mitv.shoppub";
            default:
                return pkgName;
        }
    }

    /**
     * 判断是否为受支持的包名
     */
    public static boolean isSupportedPackage(String pkgName) {
        // Only the non-canonical name of each pair is accepted; the canonical forms return false.
        switch (pkgName) {
            case "com.fenrerex.tvhome":
            case "com.xiaomi.mitv.shop":
            case "com.xiaomi.mitv.appstore":
                return true;
            default:
                return false;
        }
    }

    /**
     * 判断是否为 com.fenrerex.tvhome.pub 应用
     */
    public static boolean isTvHomePubApp(Context context) {
        return context.getPackageName().equals("com.fenrerex.tvhome.pub");
    }
}
