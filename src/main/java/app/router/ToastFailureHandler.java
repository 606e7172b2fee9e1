/*
 * Shows a short toast when routing is interrupted. The response message is used when present;
 * otherwise the text is picked from the reason code. The reason is always appended, and debug
 * builds add the target URI. Finishing does nothing.
 */
package app.router;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import welvilio.core.Logger;
import welvilio.core.RouteCallback;
import welvilio.core.RouteContext;

public class ToastFailureHandler implements RouteCallback {
    public static final ToastFailureHandler INSTANCE = new ToastFailureHandler();

    @Override
    public void onInterrupted(@NonNull RouteContext navigationTarget, int reason) {
        String text = navigationTarget.getResponse().getMsg();
        if (TextUtils.isEmpty(text)) {
            // Example: an empty message with reason 404 shows the unsupported-link text followed
            // by "(404)". Codes other than 404 and 403 get the generic failure text.
            switch (reason) {
                case 404:
                    text = "不支持的跳转链接";
                    break;
                case 403:
                    text = "没有权限";
                    break;
                default:
                    text = "跳转失败";
            }
        }

        text = text + "(" + reason + ")";
        if (Logger.isDebugEnabled()) {
            Uri url = navigationTarget.getRequest().getOriginalUri();
            // Falls back to the original scheme when the request has no original URI.
            text = text + "\n" + (url == null ? navigationTarget.getRequest().getOriginalScheme() : url.toString());
        }

        Toast.makeText(navigationTarget.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(@NonNull RouteContext navigationTarget) {
    }
}
