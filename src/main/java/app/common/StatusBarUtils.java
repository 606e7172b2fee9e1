/*
 * Hides system bars for a view or window and passes a disable mask to the status bar service by
 * reflection. hideNavigationBars sets window flags; on API 30 and above it also hides the
 * navigation bars through WindowInsetsController and makes both bar colours transparent. It ends
 * by calling hideSystemUi on the decor view. hideSystemUi sets system UI visibility flags, then
 * disables status bar features using the context from ContextHolder.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.context.ContextHolder;

import com.xiaomi.origin.talvorix.utils.ReflectUtil;

public class StatusBarUtils {

    public static void hideSystemUi(View view) {
        if(view == null) {
            return;
        }
        view.setSystemUiVisibility(10496);
        // The disable call uses ContextHolder's context, not the view's.
        Context context = ContextHolder.getContext();
        setStatusBarDisable(context, getStatusBarState(context));
    }

    public static void hideNavigationBars(Window window) {
        if(window == null) {
            return;
        }
        if(Build.VERSION.SDK_INT >= 30) {
            window.addFlags(-1946157056);
        }
        if(Build.VERSION.SDK_INT >= 30) {
            // getInsetsController reads the decor view, which a dialog not yet shown lacks.
            window.getDecorView();
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if(windowInsetsController != null) {
                // The colours are changed only when an insets controller exists.
                window.setStatusBarColor(Color.TRANSPARENT);
                windowInsetsController.hide(WindowInsets.Type.navigationBars());
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        }
        window.addFlags(2097792);
        // This runs at every API level, so the visibility flags and the status bar mask are
        // applied below API 30 too.
        hideSystemUi(window.getDecorView());
    }


    public static void setStatusBarDisable(Context context, int state) {
        // The StatusBarManager disable(int) method is hidden, so it is reached by reflection. A
        // failure is logged only at debug level.
        Object systemService = context.getSystemService("statusbar");
        try {
            ReflectUtil.callObjectMethod(systemService,"disable",new Class[] {int.class}, state);
            KspLog.debug("Tomas_CommonUtils", "Set stat=" + state);
            return;
        } catch (Exception e) {
            KspLog.debugWithThrowable("Tomas_CommonUtis", "Fail to invoke status bar manager disable function,", e);
        }
    }

    public static int getStatusBarState(Context context){

        if (isForceFsgEnabled(context)) {
            return 19857416;
        } else {
            return 19857416;
        }
    }


    public static boolean isForceFsgEnabled(Context context){
        boolean enabled = false;
        // Only a stored 1 counts as enabled, and a missing key reads as 0.
        if(SettingsUtils.getGlobalIntOrDefault(context, "force_fsg_nav_bar", 0) == 1) {
            enabled = true;
        }
        return enabled;
    }
}
