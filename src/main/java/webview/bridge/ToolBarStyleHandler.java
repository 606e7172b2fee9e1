/*
 * Sets header visibility from the toolBarStyle value read as an integer. A missing or non-numeric
 * value falls back to 0, because Integer.valueOf throws NumberFormatException for both.
 */
package webview.bridge;

import com.lanmera.xwebview.AbstractWebViewActivity;

public class ToolBarStyleHandler implements BridgeHandler<AbstractWebViewActivity> {

    @Override
    public void handle(AbstractWebViewActivity activity, String value) {
        int headerStyle = 0;
        try {
            headerStyle = Integer.valueOf(value);
        } catch (NumberFormatException ignored) {
        }
        activity.setHeaderVisible(headerStyle);
    }

    @Override
    public String getKey() {
        return "toolBarStyle";
    }
}
