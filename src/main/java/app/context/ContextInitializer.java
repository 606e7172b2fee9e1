/*
 * init records the given context here on every call, but only the first call passes it to
 * ContextHolder; later calls change getContext here while ContextHolder keeps the first value.
 */
package app.context;

import android.content.Context;

public class ContextInitializer {
    private static boolean initialized = false;

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
        initOnce();
    }

    private static void initOnce() {
        if (initialized) {
            return;
        }

        initialized = true;
        ContextHolder.setContext(appContext);
    }

    public static Context getContext() {
        return appContext;
    }
}
