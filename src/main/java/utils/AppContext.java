/*
 * Static holder for application and context references. getContext returns context, which stays
 * null until something assigns it.
 */
package utils;

import android.app.Application;
import android.content.Context;

public class AppContext {
    public static Application application;
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
