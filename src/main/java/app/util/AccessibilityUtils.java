/*
 * Reports whether accessibility and touch exploration are both turned on.
 */
package app.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {

    // 无障碍功能及触摸浏览是否都已打开
    public static boolean isAccessibilityActive(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both must be true, so accessibility on with touch exploration off returns false.
        return manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
