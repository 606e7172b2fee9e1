/*
 * Turns a route target into a BaseInterceptor. An interceptor is used as is, a String becomes a
 * class-name activity handler, and a concrete Activity class becomes a class handler. Any other
 * target yields null, and then no interceptors are added. The default interceptor is added before
 * the caller's interceptors unless disabled.
 */
package app.router;

import android.app.Activity;

import java.lang.reflect.Modifier;

import app.routing.RouterDefaults;
import welvilio.core.BaseInterceptor;
import welvilio.core.Interceptor;

public class RouteBuilder {
    public static boolean isActivityClass(Class cls) {
        // Rejects null, non-Activity classes and abstract Activity subclasses, since those cannot
        // be started. Example: an abstract base activity returns false.
        return cls != null && Activity.class.isAssignableFrom(cls) && !Modifier.isAbstract(cls.getModifiers());
    }

    public static BaseInterceptor build(Object target, boolean disableDefaultInterceptor,
            Interceptor... interceptors) {
        BaseInterceptor interceptor = resolveTarget(target);

        if (interceptor != null) {
            if (!disableDefaultInterceptor) {
                interceptor.addInterceptor(RouterDefaults.INTERCEPTOR);
            }

            interceptor.addInterceptors(interceptors);
        }

        return interceptor;
    }

    private static BaseInterceptor resolveTarget(Object target) {
        if (target instanceof BaseInterceptor) {
            return (BaseInterceptor) target;
        } else if (target instanceof String) {
            return new ClassNameActivityHandler((String) target);
        } else if (target instanceof Class) {
            Class cls = (Class) target;
            // A Class that is not a concrete Activity falls through to null.
            if (isActivityClass(cls))
                return new ClassActivityHandler(cls);
        }
        return null;
    }
}
