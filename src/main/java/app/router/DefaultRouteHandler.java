package app.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Map;

import welvilio.core.Logger;
import welvilio.core.RouteContext;
import welvilio.core.UriRequest;

/**
 * Starts the activity of a route: the request's parameters (except the reserved keys) become
 * extras; a request code starts it for a result from an activity; a non-activity context needs a
 * new task. Returns 200 when started, 404 when no activity takes the intent, 403 when refused.
 */
public class DefaultRouteHandler implements RouteHandler {

    public static final DefaultRouteHandler INSTANCE = new DefaultRouteHandler();

    @Override
    public int handle(@NonNull RouteContext navigationTarget, @NonNull Intent intent) {
        Context context = navigationTarget.getContext();
        UriRequest request = navigationTarget.getRequest();
        Map<String, Object> params = request.getParameters();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (reservedExtraKeys.contains(entry.getKey())) {
                    continue;
                }
                putExtra(intent, entry.getKey(), entry.getValue());
            }
        }
        if (request.isHttp()) {
            // an http(s) address opens the web page, which reads it as web_url
            intent.putExtra("com.lanmera.welvilio.activity.web_url", request.getOriginalUri() != null
                    ? request.getOriginalUri().toString() : request.getOriginalScheme());
        }
        Bundle extra = request.getParam(Bundle.class, "com.lanmera.welvilio.activity.intent_extra");
        if (extra != null) {
            intent.putExtras(extra);
        }
        Integer flags = request.getParam(Integer.class, "com.lanmera.welvilio.activity.flags");
        if (flags != null) {
            intent.addFlags(flags);
        }
        if (request.getBoolean("com.lanmera.welvilio.activity.limit_package", false)) {
            intent.setPackage(context.getPackageName());
        }
        Integer requestCode = request.getParam(Integer.class, "com.lanmera.welvilio.activity.request_code");
        try {
            if (context instanceof Activity) {
                if (requestCode != null) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return 200;
        } catch (ActivityNotFoundException e) {
            Logger.warn(e);
            return 404;
        } catch (SecurityException e) {
            Logger.warn(e);
            return 403;
        }
    }

    private static void putExtra(Intent intent, String key, Object value) {
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        }
    }
}
