package com.xiaomi.children.app.router;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;

import welvilio.core.ChainCallback;
import welvilio.core.Interceptor;
import welvilio.core.RouteContext;

/**
 * The only interceptor that posts a RouterResult for the listener in Router.Builder.
 */
public class LoginInterceptor implements Interceptor {
    @Override
    public void intercept(@NonNull RouteContext event, @NonNull ChainCallback callback) {
        // Either flag being false stops the chain and reports failure.
        if (!InterceptorUtils.isGoNextByLogin(event.getRequest())) {
            LiveEventBus.get(RouterResult.class).post(new RouterResult(false));
            return;
        }

        if (!InterceptorUtils.isGoNextByLock(event.getRequest())) {
            LiveEventBus.get(RouterResult.class).post(new RouterResult(false));
            return;
        }

        callback.onContinue();
        // Success is posted after onContinue, so it follows the hand-off to the next step.
        LiveEventBus.get(RouterResult.class).post(new RouterResult(true));
    }
}
