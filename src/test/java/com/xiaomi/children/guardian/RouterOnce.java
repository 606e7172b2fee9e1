package com.xiaomi.children.guardian;

import android.content.Context;

import com.xiaomi.children.app.router.Router;

import app.router.Router2;

/**
 * Sets the router up as App does, once per test JVM: each Router.initWelviLio adds the route
 * interceptors again (so a second call puts a second parental gate on every route).
 */
final class RouterOnce {
    private RouterOnce() {
    }

    static void init(Context app) throws Exception {
        java.lang.reflect.Field initialized = Router2.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        if (!initialized.getBoolean(null)) {
            Router.getInstance().initWelviLio(app);
        }
    }
}
