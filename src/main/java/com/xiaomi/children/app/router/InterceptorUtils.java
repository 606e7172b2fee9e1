package com.xiaomi.children.app.router;

import com.xiaomi.feature.account.AccountUtils;

import welvilio.core.RouteContext;
import welvilio.core.UriRequest;

/**
 * Flags are stored on the request so later interceptors see them; an unset flag reads as true.
 */
class InterceptorUtils {
    static void setGoNextByLock(RouteContext event, boolean value) {
        UriRequest request = event.getRequest();
        request.putParam("go_next_by_lock", value);
        event.setRequest(request);
    }

    static boolean isGoNextByLock(UriRequest request) {
        return request.getBoolean("go_next_by_lock", true);
    }

    static boolean isGoNextByLogin(UriRequest request) {
        // Router adds interceptNoSignIn=true to the paths that need a signed-in user.
        return !request.getBoolean(Router.Param.NO_SIGNIN, false) || AccountUtils.INSTANCE.isSignedIn();
    }
}
