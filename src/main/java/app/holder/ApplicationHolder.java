/*
 * Exposes a static Application field that starts null; only a getter is declared.
 */
package app.holder;

import android.app.Application;

public class ApplicationHolder {
    private static Application application = null;

    public static Application getApplication() {
        return application;
    }
}
