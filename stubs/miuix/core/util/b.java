// Stand-in for miuix.core.util.b (MIUI SDK's window-info helper, not served; the scrambled names the
// callers use). h/i read the window info from the context's configuration; f is the smallest
// screen width in dp. An app window here always fills the screen, so the mode is 1 and the size
// class 0 (full size).
package miuix.core.util;

import android.content.Context;
import android.content.res.Configuration;

public class b {
    public static k h(Context context) {
        return i(context, context.getResources().getConfiguration());
    }

    public static k i(Context context, Configuration config) {
        k info = new k();
        float density = config.densityDpi > 0 ? config.densityDpi / 160f
                : context.getResources().getDisplayMetrics().density;
        info.d.set(config.screenWidthDp, config.screenHeightDp);
        info.c.set(Math.round(config.screenWidthDp * density), Math.round(config.screenHeightDp * density));
        info.f = 1;
        info.g = 0;
        return info;
    }

    public static int f(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }
}
