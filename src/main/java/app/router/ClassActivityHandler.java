/*
 * Route handler that opens a fixed Activity class, building an explicit intent from the route's
 * context and that class.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import welvilio.core.RouteContext;

/**
 * Activity处理器, 使用显式Intent(.class).
 */
public class ClassActivityHandler extends BaseActivityHandler {

    @NonNull
    protected final Class<? extends Activity> activityClass;

    public ClassActivityHandler(
            @NonNull Class<? extends Activity> activityClass
    ) {
        this.activityClass = activityClass;
    }

    @Override
    @NonNull
    protected Intent createIntent(@NonNull RouteContext context) {
        // This intent always has a component, so the base handler's 500 check does not fire here.
        return new Intent(context.getContext(), activityClass);
    }

    @Override
    public String toString() {
        return "ActivityHandler (" + activityClass.getSimpleName() + ")";
    }

}
