// Stand-in for miuix.autodensity.AutoDensityConfig (MIUI SDK, not served). MIUI rescales the
// display density per device; here the platform density stays as it is and the settings the
// callers make are only kept.
package miuix.autodensity;

import android.app.Application;

public class AutoDensityConfig {
    private static Application application;
    private static boolean updateSystemRes = true;

    public static void init(Application app) {
        application = app;
    }

    public static void setUpdateSystemRes(boolean update) {
        updateSystemRes = update;
    }

    public static boolean isUpdateSystemRes() {
        return updateSystemRes;
    }
}
