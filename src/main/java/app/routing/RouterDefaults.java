package app.routing;

import app.router.FromExtras;
import welvilio.core.Interceptor;

/**
 * The interceptor every page handler gets: a request marked as coming from outside the app
 * ("com.lanmera.welvilio.from" = 1) is refused with 403 unless FromExtras.skipCheck is set.
 */
public class RouterDefaults {
    public static final Interceptor INTERCEPTOR = (context, chain) -> {
        if (FromExtras.canNavigate(context, false)) {
            chain.onContinue();
        } else {
            chain.onInterrupt(403);
        }
    };
}
