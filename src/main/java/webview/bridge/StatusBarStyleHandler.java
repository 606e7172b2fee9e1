/*
 * Parses a '$'-separated status bar style into a HeaderConfig and applies it to the activity 100
 * ms later through the decor view.
 */
package webview.bridge;

import com.lanmera.xwebview.AbstractWebViewActivity;
import com.lanmera.xwebview.HeaderConfig;

import app.core.StringUtils;

public class StatusBarStyleHandler implements BridgeHandler<AbstractWebViewActivity> {

    private HeaderConfig parseStatusBarStyle(String value) {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        // Example: "1$ffffff$0" gives mode 1, color "#ffffff" and false, while "abc" gives mode 0,
        // no color and true.
        String[] styles = value.split("\\$");
        int length = styles.length;
        int mode = 0;
        try {
            mode = Integer.valueOf(styles[0]);
        } catch (NumberFormatException ignored) {
        }
        String color = null;
        if (length >= 2) {
            color = "#" + styles[1];
        }
        boolean hasMstTrue = true;
        if (length >= 3) {
            hasMstTrue = !"0".equals(styles[2]);
        }
        return new HeaderConfig(mode, color, hasMstTrue);
    }

    @Override
    public void handle(AbstractWebViewActivity activity, String value) {
        try {
            HeaderConfig config = parseStatusBarStyle(value);
            // Posting to the decor view runs applyStyle on the UI thread after 100 ms rather than
            // right away.
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.applyStyle(config);
                }
            }, 100);
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public String getKey() {
        return "statusBarStyle";
    }
}
