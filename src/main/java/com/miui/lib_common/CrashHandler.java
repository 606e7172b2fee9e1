/*
 * Process-wide uncaught exception handler kept as a lazily created singleton. init installs it in
 * place of the current default handler and keeps that previous handler. On a crash it logs, runs
 * the optional callback and then passes the exception on to the previous handler, so the usual
 * crash handling still follows.
 */
package com.miui.lib_common;

import android.content.Context;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Runnable crashCallback;
    private Context appContext;
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }

        return instance;
    }

    public void init(Context context, Runnable callback) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        appContext = context.getApplicationContext();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        crashCallback = callback;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashHandler", "uncaughtException: thread=" + t.toString(), e);
        // Before init, appContext is null and the exception is only logged, not passed on.
        if (appContext != null) {
            if (crashCallback != null) {
                crashCallback.run();
            }
            defaultHandler.uncaughtException(t, e);
        }
    }

    private CrashHandler() {
    }
}
