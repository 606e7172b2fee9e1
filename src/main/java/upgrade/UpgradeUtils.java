package upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.UpgradeInfoBean;

/** The upgrade rules read from the settings' upgrade part (SettingBean.upgradeSettings). */
public class UpgradeUtils {

    /**
     * A forced upgrade: the settings mark it forced and offer a version newer than the installed
     * one. Without settings, or once the offered version is installed, nothing is forced.
     */
    public static boolean isForceUpgrade(UpgradeInfoBean info) {
        return info != null && info.isForceUpgrade()
                && compareVersions(info.getLatestVersion(), installedVersion()) > 0;
    }

    private static String installedVersion() {
        Context context = AppConfig.getApplication();
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing version is lowest. */
    public static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? number(pa[i]) : 0;
            long y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
