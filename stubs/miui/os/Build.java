// Stand-in for miui.os.Build (MIUI SDK, not served): only IS_TABLET, read from the
// ro.build.characteristics system property as the platform sets it on tablets.
package miui.os;

public class Build extends android.os.Build {
    public static final boolean IS_TABLET =
            miuix.core.util.SystemProperties.get("ro.build.characteristics", "").contains("tablet");
}
