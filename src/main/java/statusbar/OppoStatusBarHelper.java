/*
 * Replaces the decor view's system UI visibility with one of two fixed values chosen by dark,
 * always OR-ed with 0x400.
 */
package statusbar;

import android.app.Activity;

public class OppoStatusBarHelper implements StatusBarStrategy {

    @Override
    public boolean setLightStatusBar(Activity activity, boolean dark) {
        int vis = dark ? 16 : 1638400;
        activity.getWindow().getDecorView().setSystemUiVisibility(vis | 0x400);
        return true;
    }
}
