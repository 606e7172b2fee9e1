/*
 * Per-vendor contract for switching status-bar icon darkness; it returns whether the change was
 * applied.
 */
package statusbar;

import android.app.Activity;

public interface StatusBarStrategy {
    boolean setLightStatusBar(Activity activity, boolean dark);
}
