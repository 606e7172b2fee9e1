package com.xiaomi.children.app.router;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.lockscreen.LockScreenView;
import lockview.LockViewImpl;

import com.xiaomi.commonlib.monitor.TopActivityNullException;
import com.xiaomi.library.utils.Logger;

import monitor.ActivityTracker;

import welvilio.core.ChainCallback;
import welvilio.core.Interceptor;
import welvilio.core.RouteContext;

public class ShowLockViewInterceptor implements Interceptor {
    @Override
    public void intercept(@NonNull RouteContext event, @NonNull ChainCallback callback) {
        Logger.debug("ShowLockViewInterceptor", "intercept: ");
        // If login already blocks the route, no lock view is shown; LoginInterceptor still rejects
        // it.
        if (!InterceptorUtils.isGoNextByLogin(event.getRequest())) {
            callback.onContinue();
            return;
        }
        // Only routes built with showLockView() ask for the lock view.
        if (event.getRequest().getBoolean(Router.Param.LOCK_VIEW, false)) {
            try {
                Activity activity = ActivityTracker.getInstance().getTopActivity();
                LockScreenView lockScreenView = new LockViewImpl(activity);
                lockScreenView.setListener(result -> onLockResult(callback, event, result));
                lockScreenView.show();
            } catch (TopActivityNullException e) {
                e.printStackTrace();
                onLockResult(callback, event, false);
            }

        } else {
            callback.onContinue();
        }
    }

    /**
     * A failed unlock does not stop the chain here. It sets go_next_by_lock to false so that
     * LoginInterceptor rejects the route and posts failure.
     */
    private static void onLockResult(ChainCallback callback, RouteContext event, boolean result) {
        Logger.debug("ShowLockViewInterceptor","lock result listener: " + result);
        if (result) {
            callback.onContinue();
        } else {
            InterceptorUtils.setGoNextByLock(event, false);
            callback.onContinue();
        }
    }
}
