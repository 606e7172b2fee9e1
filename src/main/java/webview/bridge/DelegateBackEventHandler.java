/*
 * Turns custom back handling on for the value "1" and off for any other value, including null.
 */
package webview.bridge;

import com.lanmera.xwebview.AbstractWebViewActivity;

public class DelegateBackEventHandler implements BridgeHandler<AbstractWebViewActivity> {

    @Override
    public void handle(AbstractWebViewActivity activity, String value) {
        activity.setCustomBackHandled("1".equals(value));
    }

    @Override
    public String getKey() {
        return "delegateBackEvent";
    }
}
