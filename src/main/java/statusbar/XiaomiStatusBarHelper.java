/*
 * Xiaomi strategy whose override only delegates to DefaultStatusBarHelper, so it behaves the same.
 */
package statusbar;

import android.app.Activity;

public class XiaomiStatusBarHelper extends DefaultStatusBarHelper {
    @Override
    public boolean setLightStatusBar(Activity activity, boolean dark) {
        return super.setLightStatusBar(activity, dark);

    }
}
