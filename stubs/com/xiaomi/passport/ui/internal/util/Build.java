// Stand-in for the account SDK's com.xiaomi.passport.ui.internal.util.Build (not served): only
// IS_TABLET, read from the ro.build.characteristics system property.
package com.xiaomi.passport.ui.internal.util;

public class Build {
    public static final boolean IS_TABLET =
            miuix.core.util.SystemProperties.get("ro.build.characteristics", "").contains("tablet");
}
