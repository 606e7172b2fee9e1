/*
 * Route handler that opens an Activity by class name, taking the package from the route's context.
 */
package app.router;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import welvilio.core.Logger;
import welvilio.core.RouteContext;

/**
 * Activity处理器, 使用显式Intent(ClassName).
 */
public class ClassNameActivityHandler extends BaseActivityHandler {

    @NonNull
    private final String className;

    public ClassNameActivityHandler(@NonNull String className) {
        // An empty name is only logged, and the handler is still built with it.
        if (TextUtils.isEmpty(className)) {
            Logger.error(new NullPointerException("className不应该为空"));
        }
        this.className = className;
    }

    @Override
    @NonNull
    protected Intent createIntent(@NonNull RouteContext context) {
        // setClassName(Context, String) takes the package name from the given context.
        return new Intent().setClassName(context.getContext(), className);
    }

    @Override
    public String toString() {
        return "ActivityHandler (" + className + ")";
    }

}
