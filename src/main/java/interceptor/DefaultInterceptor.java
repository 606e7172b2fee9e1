package interceptor;

import androidx.annotation.NonNull;

import welvilio.core.ChainCallback;
import welvilio.core.Interceptor;
import welvilio.core.RouteContext;

/**
 * The router's first global interceptor: a request without a context or without a scheme cannot
 * be routed (400); every other request goes on.
 */
public class DefaultInterceptor implements Interceptor {
    @Override
    public void intercept(@NonNull RouteContext request, @NonNull ChainCallback chain) {
        if (request.getContext() == null || request.getRequest() == null || request.getRequest().isSchemeEmpty()) {
            chain.onInterrupt(400);
            return;
        }
        chain.onContinue();
    }
}
