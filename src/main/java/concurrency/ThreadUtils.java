/*
 * Moves work between the Android main thread and background pools. A Handler on the main looper,
 * built in the static block with the shared callback, serves postToMain. The submit methods hand
 * tasks to the ThreadPools executors and return null, after logging, when submission throws.
 */
package concurrency;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Future;

import app.common.KspLog;

public abstract class ThreadUtils {

    private static final String tag = "a";

    public static Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // On what 100 with a Runnable attached, the callback submits the Runnable to the
            // general pool and reports the message handled.
            int what = msg.what;
            switch (what) {
                case 100:
                    Runnable r = msg.getCallback();
                    // Without a Runnable the case falls through to default, so the message is
                    // reported as not handled.
                    if (r != null) {
                        ThreadUtils.submit2(r);
                        return true;
                    }
                default:
                    break;

            }
            return false;
        }
    };

    public static Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper(), callback);
    }


    public static Future<?> submit2(Runnable r) {
        try {
            // A failed submission, such as a rejection, yields null instead of an exception, so
            // callers must null-check the Future.
            return ThreadPools.executor().submit(r);
        } catch (Exception e) {
            KspLog.error(tag, e.getMessage());
        }

        return null;
    }

    public static Future<?> submitLongRunning(Runnable r) {
        try {
            return ThreadPools.longRunningExecutor().submit(r);
        } catch (Exception e) {
            KspLog.error(tag, e.getMessage());
        }

        return null;
    }

    private static Handler getMainHandler() {
        // The handler field is public and can be reassigned, so a null is replaced with a fresh
        // main-looper handler before use.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), callback);
        }

        return handler;

    }

    public static void postToMain(Runnable run) {
        getMainHandler().post(run);
    }

}
