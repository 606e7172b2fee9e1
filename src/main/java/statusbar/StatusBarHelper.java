/*
 * Picks a StatusBarStrategy from the lowercased Build.MANUFACTURER string and forwards
 * setLightStatusBar to it. Matches are tested in the order xiaomi, flyme, oppo, and anything else
 * gets the default strategy; each strategy is created on first use and cached in its own static
 * field.
 */
package statusbar;

import android.app.Activity;
import android.os.Build;

public class StatusBarHelper {

    private static StatusBarStrategy xiaomiHelper;
    private static StatusBarStrategy flymeHelper;
    private static StatusBarStrategy oppoHelper;
    private static StatusBarStrategy defaultHelper;

    private static StatusBarStrategy getHelper() {
        String model = Build.MANUFACTURER;
        StatusBarStrategy helper;
        // Substring match on the lowercased value, so a manufacturer string of "Xiaomi" selects
        // the Xiaomi helper.
        if(model.toLowerCase().contains("xiaomi")) {
            // Reuses the cached instance when present; otherwise it creates one and stores it for
            // later calls.
            helper = xiaomiHelper == null ? new XiaomiStatusBarHelper() : xiaomiHelper;
            xiaomiHelper = helper;
        } else if(model.toLowerCase().contains("flyme")) {
            helper = flymeHelper == null ? new FlymeStatusBarHelper() : flymeHelper;
            flymeHelper = helper;
        } else if (model.toLowerCase().contains("oppo")) {
            helper = oppoHelper == null ? new OppoStatusBarHelper() : oppoHelper;
            oppoHelper = helper;
        } else {
            helper = defaultHelper == null ? new DefaultStatusBarHelper() : defaultHelper;
            defaultHelper = helper;
        }
        return helper;
    }

    public static boolean setLightStatusBar(Activity activity, boolean dark) {
        return getHelper().setLightStatusBar(activity, dark);
    }

}
