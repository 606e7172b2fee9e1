package welvilio;

import androidx.annotation.NonNull;

import com.lanmera.welvilio.android.utils.CaseInsensitiveMap;

import java.util.Map;

import app.router.Router2;
import app.router.RouteBuilder;
import app.router.ToastFailureHandler;
import welvilio.core.BaseInterceptor;
import welvilio.core.ChainCallback;
import welvilio.core.Interceptor;
import welvilio.core.InterceptorChain;
import welvilio.core.Logger;
import welvilio.core.RouteCallback;
import welvilio.core.RouteContext;
import welvilio.core.UriRequest;

/**
 * The page table: each registered url (a path such as "/guide", a full "scheme://host/path", or
 * "http://x/*" for a whole scheme) leads to an activity handler. Dispatch runs the global
 * interceptors, then the handler of the request's url; 404 when no handler takes it.
 */
public class RouteTable {

    private static final int MAX_REDIRECTS = 5;

    private final CaseInsensitiveMap<BaseInterceptor> handlers = new CaseInsensitiveMap<>();
    private final InterceptorChain interceptors = new InterceptorChain();

    public RouteTable(Map<String, String> pageMappings) {
        if (pageMappings != null) {
            for (Map.Entry<String, String> entry : pageMappings.entrySet()) {
                BaseInterceptor handler = RouteBuilder.build(entry.getValue(), false);
                if (handler != null) {
                    handlers.put(entry.getKey(), handler);
                }
            }
        }
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.addInterceptor(interceptor);
    }

    BaseInterceptor findHandler(UriRequest request) {
        String scheme = request.getRequestScheme();
        BaseInterceptor handler = handlers.get(scheme);
        if (handler != null) {
            return handler;
        }
        String root = Router2.getRootUrl();
        if (root != null && scheme.toLowerCase().startsWith(root.toLowerCase())) {
            handler = handlers.get(scheme.substring(root.length()));
            if (handler != null) {
                return handler;
            }
        }
        int colon = scheme.indexOf("://");
        if (colon > 0) {
            String prefix = scheme.substring(0, colon);
            if (request.isHttp()) {
                prefix = "http";
            }
            return handlers.get(prefix + "://*/*");
        }
        return null;
    }

    public void dispatch(@NonNull RouteContext context) {
        dispatch(context, 0);
    }

    private void dispatch(@NonNull final RouteContext context, final int redirects) {
        interceptors.intercept(context, new ChainCallback() {
            @Override
            public void onContinue() {
                BaseInterceptor handler = findHandler(context.getRequest());
                if (handler == null) {
                    Logger.info("no route for %s", context.getRequest().getRequestScheme());
                    finish(context, 404);
                    return;
                }
                handler.doIntercept(context, new ChainCallback() {
                    @Override
                    public void onContinue() {
                        finish(context, 404);
                    }

                    @Override
                    public void onInterrupt(int code) {
                        if (code == 301 && redirects < MAX_REDIRECTS) {
                            dispatch(context, redirects + 1);
                        } else {
                            finish(context, code);
                        }
                    }
                });
            }

            @Override
            public void onInterrupt(int code) {
                finish(context, code);
            }
        });
    }

    private static void finish(RouteContext context, int code) {
        context.getResponse().setResultCode(code);
        RouteCallback callback = context.getCallback();
        if (callback == null) {
            callback = ToastFailureHandler.INSTANCE;
        }
        if (code == 200) {
            callback.onFinished(context);
        } else {
            callback.onInterrupted(context, code);
        }
    }
}
