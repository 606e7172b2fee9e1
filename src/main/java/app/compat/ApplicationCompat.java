/*
 * Empty initialization hook that takes an Application, marked for API level 19 and above.
 */
package app.compat;

import android.app.Application;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class ApplicationCompat {
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void initialize(Application application) {
    }
}
