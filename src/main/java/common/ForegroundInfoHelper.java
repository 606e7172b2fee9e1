package common;

import app.common.KspLog;

import miui.process.IForegroundInfoListener;
import miui.process.ProcessManager;

/**
 * Registers listeners for foreground-app changes with the system's process manager. A failure
 * (no such service outside the ROM) is logged and the listener stays unregistered.
 */
public class ForegroundInfoHelper {
    private static final String TAG = "ForegroundInfoHelper";

    public static void registerListener(IForegroundInfoListener.Stub listener) {
        try {
            ProcessManager.registerForegroundInfoListener(listener);
        } catch (Throwable t) {
            KspLog.errorWithThrowable(TAG, "registerListener", t);
        }
    }

    public static void unregisterListener(IForegroundInfoListener.Stub listener) {
        try {
            ProcessManager.unregisterForegroundInfoListener(listener);
        } catch (Throwable t) {
            KspLog.errorWithThrowable(TAG, "unregisterListener", t);
        }
    }
}
