/*
 * Handles one URL query parameter, named by getKey, for a web view activity.
 */
package webview.bridge;

import com.lanmera.xwebview.AbstractWebViewActivity;

public interface BridgeHandler<T extends AbstractWebViewActivity> {

    void handle(T activity, String value);

    String getKey();
}
