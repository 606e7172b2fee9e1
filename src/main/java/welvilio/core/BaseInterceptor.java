package welvilio.core;

import androidx.annotation.NonNull;

/**
 * A route node: if it should handle the request, its own interceptors run first, then
 * handleInternal. A node that should not handle the request passes it on.
 */
public abstract class BaseInterceptor {

    private InterceptorChain chain;

    protected boolean shouldHandle(@NonNull RouteContext context) {
        return true;
    }

    protected void handleInternal(@NonNull RouteContext context, @NonNull ChainCallback chain) {
        chain.onContinue();
    }

    protected void intercept(@NonNull RouteContext context, @NonNull ChainCallback callback) {
        chain.intercept(context, callback);
    }

    protected boolean hasInterceptors(@NonNull RouteContext context) {
        return chain != null;
    }

    public void doIntercept(@NonNull final RouteContext context, @NonNull final ChainCallback callback) {
        if (!shouldHandle(context)) {
            callback.onContinue();
            return;
        }
        if (!hasInterceptors(context)) {
            handleInternal(context, callback);
            return;
        }
        intercept(context, new ChainCallback() {
            @Override
            public void onContinue() {
                handleInternal(context, callback);
            }

            @Override
            public void onInterrupt(int code) {
                callback.onInterrupt(code);
            }
        });
    }

    public BaseInterceptor addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            if (chain == null) {
                chain = new InterceptorChain();
            }
            chain.addInterceptor(interceptor);
        }
        return this;
    }

    public BaseInterceptor addInterceptors(Interceptor... interceptors) {
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                addInterceptor(interceptor);
            }
        }
        return this;
    }
}
