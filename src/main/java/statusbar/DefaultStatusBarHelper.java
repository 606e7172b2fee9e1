package statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * The platform way: dark status-bar icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, keeping the
 * window's other visibility flags.
 */
public class DefaultStatusBarHelper implements StatusBarStrategy {

    @Override
    public boolean setLightStatusBar(Activity activity, boolean dark) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
