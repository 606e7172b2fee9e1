/*
 * Declares the contract for carrying out a route with a prepared Intent and returning an int
 * result. It also lists extra keys the router reserves for its own options.
 */
package app.router;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import welvilio.core.RouteContext;

public interface RouteHandler {
    /**
     * Interface field, so it is shared and constant. The list comes from Arrays.asList, which has
     * a fixed size.
     */
    List<String> reservedExtraKeys = Arrays.asList(
            "com.lanmera.welvilio.activity.intent_extra",
            "com.lanmera.welvilio.activity.request_code",
            "com.lanmera.welvilio.activity.animation",
            "com.lanmera.welvilio.activity.options",
            "com.lanmera.welvilio.activity.flags",
            "com.lanmera.welvilio.activity.limit_package",
            "com.lanmera.welvilio.activity.start_activity_action");

    int handle(@NonNull RouteContext navigationTarget, @NonNull Intent intent);
}
