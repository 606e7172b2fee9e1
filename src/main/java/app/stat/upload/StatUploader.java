/*
 * Holds the state behind statistics upload: a pending item list, a store built from the context,
 * the send mode and the StatHandler that delivers its work. StatHandler calls the protected
 * methods on its looper thread. Constructing a StatHandler with this uploader registers it through
 * setHandler, which must happen before sendFlushMessage runs, since that method posts message code
 * 2 through the handler. sendType comes from a message's arg1.
 */
package app.stat.upload;

import android.content.Context;
import android.os.Message;

import com.lanmera.statistic.StatException;

import stat.Uploader;
import stat.StatBase;
import stat.StatCounter;
import stat.StatItem;

import app.statistic.StatisticStore;

import app.core.NetworkUtils;

import java.util.ArrayList;

public class StatUploader {
    private StatCounter store;
    private ArrayList<StatItem> pendingStats;
    public Context context;
    public StatHandler handler;
    /**
     * Send mode taken from arg1. With 0, handleUpload skips shouldUpload through short-circuit
     * evaluation; with 1, send-type and flush messages call flush.
     */
    public int sendType;
    public Uploader uploader;

    public StatUploader(Context context) {
        pendingStats = new ArrayList();
        this.context = context;
        store = new StatisticStore(context);
    }

    private void checkUploader(StatBase statBase) {
        if (uploader == null) {
            throw new StatException("please must set uploader for send stat info to server");
        }
        throw null;
    }

    private boolean shouldUpload(StatBase statBase) {
        if (NetworkUtils.isConnected(context)) {
            throw null;
        }
        return false;
    }

    /**
     * Storing 1 flushes at once; any other value only records the mode.
     */
    protected void onSetSendType(Message message) {
        sendType = message.arg1;
        if (sendType == 1) {
            flush();
        }
    }

    protected void handleUpload() {
        checkUploader(null);
        if (sendType != 0 && shouldUpload(null)) {
            throw null;
        }
    }

    protected void handleFlushMessage(Message message) {
        if (sendType == 1) {
            flush();
        }
    }

    protected void flush() {
        checkUploader(null);
        if (!pendingStats.isEmpty()) {
            if (shouldUpload(null)) {
                throw null;
            } else if (store != null) {
                store.countMatching(pendingStats);
                pendingStats.clear();
            }
        } else {
            sendFlushMessage();
        }
    }

    protected void addStat(StatItem statBase) {
        pendingStats.add(statBase);
        checkUploader(null);
        throw null;
    }

    /**
     * Posts code 2 to the handler, which StatHandler routes to handleUpload on the looper thread.
     */
    protected void sendFlushMessage() {
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.sendMessage(message);
    }

    protected void setHandler(StatHandler statHandler) {
        handler = statHandler;
    }
}
