/*
 * Sets the activity title from the pageTitle value, URL-decoding it as UTF-8 when it contains '%'.
 * An empty or missing value leaves the title unchanged.
 */
package webview.bridge;

import com.lanmera.xwebview.AbstractWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import app.core.StringUtils;

public class PageTitleHandler implements BridgeHandler<AbstractWebViewActivity> {

    @Override
    public void handle(AbstractWebViewActivity activity, String value) {
        if (!StringUtils.isEmpty(value)) {
            if (value.contains("%")) {
                try {
                    // If decoding fails, as on a stray '%' in "50%", the raw value is used as the
                    // title.
                    value = URLDecoder.decode(value, StandardCharsets.UTF_8.name());
                } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                }
            }
            activity.updateTitle(value, 2);
        }
    }

    @Override
    public String getKey() {
        return "pageTitle";
    }
}
