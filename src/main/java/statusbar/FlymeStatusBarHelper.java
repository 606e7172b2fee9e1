/*
 * Toggles dark status-bar icons through hidden fields of WindowManager.LayoutParams that it
 * reaches by reflection. It reads the flag bit from a static field, sets or clears that bit in the
 * per-window flags field, then reapplies the attributes. Any exception, such as a missing field,
 * is caught and the method returns false.
 */
package statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class FlymeStatusBarHelper implements StatusBarStrategy {

    @Override
    public boolean setLightStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The field is static, so the receiver passed is null.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    // Clears only that bit and leaves the other bits in the flags unchanged.
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Editing lp alone has no visible effect until it is handed back to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
