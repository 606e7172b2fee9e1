// Stand-in for miuix.appcompat.app.floatingactivity.a (MIUI SDK, not served; the scrambled names
// the callers use): the process-wide list of activities shown floating. a(activity) adds one,
// h(activity) is its index (-1 when not in the list), c(activity) removes it; f() tells whether
// the list is switched off (it is on here: nothing switches it off).
package miuix.appcompat.app.floatingactivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final List<Activity> floating = new ArrayList<>();

    public static boolean f() {
        return false;
    }

    public static synchronized void a(Activity activity) {
        if (!floating.contains(activity)) {
            floating.add(activity);
        }
    }

    public static synchronized int h(Activity activity) {
        return floating.indexOf(activity);
    }

    public static synchronized void c(Activity activity) {
        floating.remove(activity);
    }
}
