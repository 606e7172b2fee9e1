/*
 * Appends "_stat" to the app's package name, or returns null for a null context.
 */
package stat;

import android.content.Context;

public class StatNames {
    public static String getStatName(Context context) {
        if (context != null) {
            return context.getPackageName() + "_stat";
        }
        return null;
    }
}
