// Stand-in for miuix.core.util.c_2 (MIUI SDK, not served; the scrambled name the callers use):
// b(intent) tells whether the intent asks for its activity to be shown full screen rather than
// floating (the boolean extra EXTRA_FULL_SCREEN).
package miuix.core.util;

import android.content.Intent;

public class c_2 {
    public static final String EXTRA_FULL_SCREEN = "miuix.intent.extra.FULL_SCREEN";

    public static boolean b(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FULL_SCREEN, false);
    }
}
