/*
 * Lazily creates one process-wide worker that owns a background HandlerThread and a StatHandler
 * bound to its looper. flush and sendEvent only enqueue messages (what 100, and 101 with the event
 * in arg1), so their work runs on that thread in posting order.
 */
package stat;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import app.stat.upload.StatHandler;
import app.stat.upload.StatUploader;

public class StatWorker {

    private static StatWorker instance;

    private HandlerThread workThread;
    private StatHandler handler;
    private StatUploader store;
    private Context appContext;

    public StatBase getCache() {
        return null;
    }

    public void flush() {
        Message msg = handler.obtainMessage();
        msg.what = 100;
        handler.sendMessage(msg);
    }

    public void sendEvent(int event) {
        Message msg = handler.obtainMessage();
        msg.what = 101;
        msg.arg1 = event;
        handler.sendMessage(msg);
    }

    /**
     * synchronized ensures concurrent first calls build only one worker and one thread.
     */
    public static synchronized StatWorker getInstance(Context ctx) {
        if (instance == null) {
            instance = new StatWorker(ctx);
        }

        return instance;
    }


    private StatWorker(Context ctx) {
        // Holding the application context keeps the singleton from retaining an Activity.
        appContext = ctx.getApplicationContext();
        workThread = new HandlerThread("Stat Work Thread");
        workThread.start();

        // The thread is started first because HandlerThread.getLooper returns null for a thread
        // that is not alive.
        store = new StatUploader(appContext);
        handler = new StatHandler(workThread.getLooper(), store);
    }
}
