/*
 * Runs StatUploader work on its looper's thread by routing message codes to uploader methods: 0
 * adds the StatItem in obj, 1 flushes, 2 uploads, and 100 and 101 pass the message on for flush
 * and send-type handling.
 */
package app.stat.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import stat.StatItem;

public class StatHandler extends Handler {
    private StatUploader host;

    public StatHandler(Looper looper, StatUploader uploader) {
        super(looper);
        host = uploader;
        // Registering itself lets the uploader post follow-up messages, such as upload code 2,
        // through this handler.
        host.setHandler(this);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                host.addStat((StatItem) message.obj);
                return;
            case 1:
                host.flush();
                return;
            case 2:
                host.handleUpload();
                return;
            case 100:
                host.handleFlushMessage(message);
                return;
            case 101:
                host.onSetSendType(message);
                return;
            default:
                return;
        }
    }
}
