/*
 * Copies an integer origin value between UriRequest parameters and Intent extras under one key.
 * canNavigate uses that value to block requests whose value is 1 when they come from outside the
 * app. Reads default to 2 when the value is missing. The static skipCheck turns the check off for
 * all callers.
 */
package app.router;

import android.content.Intent;

import androidx.annotation.NonNull;

import welvilio.core.RouteContext;
import welvilio.core.UriRequest;

public class FromExtras {
    /**
     * When true, canNavigate allows every request regardless of origin.
     */
    public static boolean skipCheck = false;

    public static void attachFrom(Intent intent, UriRequest request) {
        if (intent == null) {
            return;
        }

        if (request == null) {
            return;
        }

        // The value is copied only when the request carries it, so an intent never gets a made-up
        // default.
        Integer from = request.getParam(Integer.class, "com.lanmera.welvilio.from");
        if (from == null) {
            return;
        }

        putFrom(intent, from);
    }

    public static int getFrom(@NonNull UriRequest request) {
        return getFromWithDefault(request, 2);
    }

    public static int getFromWithDefault(@NonNull UriRequest request, int defaultValue) {
        return request.getInt("com.lanmera.welvilio.from", defaultValue);
    }

    public static void putFrom(Intent intent, int from) {
        if (intent == null) {
            return;
        }
        intent.putExtra("com.lanmera.welvilio.from", from);
    }

    public static boolean canNavigate(RouteContext navigationTarget, boolean insideApp) {
        if (skipCheck) {
            return true;
        }
        // Example: from 1 with insideApp false gives false. A request without the value reads as 2
        // and is allowed.
        return insideApp || getFrom(navigationTarget.getRequest()) != 1;
    }
}
