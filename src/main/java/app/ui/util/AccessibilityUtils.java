/*
 * Reports whether accessibility is enabled together with touch exploration.
 */
package app.ui.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * desc   : api - 无障碍 工具类
 * demo   : 作为无障碍自带一个快捷判断
 */
public class AccessibilityUtils {

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both must be on; accessibility enabled with touch exploration off returns false.
        return accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

}
