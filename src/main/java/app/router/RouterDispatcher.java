/*
 * Forwards every route call to one static handler, which starts out as the default handler
 * instance.
 */
package app.router;

import android.content.Intent;

import androidx.annotation.NonNull;

import welvilio.core.RouteContext;

public class RouterDispatcher {
    @NonNull
    private static RouteHandler handler = DefaultRouteHandler.INSTANCE;

    public static int route(@NonNull RouteContext navigationTarget, @NonNull Intent intent) {
        return handler.handle(navigationTarget, intent);
    }
}
