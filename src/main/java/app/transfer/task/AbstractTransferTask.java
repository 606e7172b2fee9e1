/*
 * Runs one stored transfer record as a Runnable and leaves the actual byte moving to a subclass's
 * transfer method. download builds a TaskState from the record, checks the URL and holds a partial
 * wake lock. It reports through the shared TaskStatusHandler: 30 before transfer, 50 after it
 * returns, and 40 or 60 when it ends with an error. A subclass ends a transfer early by throwing
 * StopRequestException.
 */
package app.transfer.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import com.calrovo.common.filetransfer.core.StopRequestException;
import com.calrovo.common.filetransfer.core.TransferRecord;

import filetransfer.util.DebugLog;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class AbstractTransferTask implements Runnable {

    protected TransferRecord task;
    protected Context context;
    protected TaskStatusHandler handler;


    public AbstractTransferTask(Context context, TransferRecord task, TaskStatusHandler handler) {
        this.task = task;
        this.context = context;
        this.handler = handler;

    }

    @Override
    public void run() {
        // Anything download lets escape is only logged, so the worker thread ends quietly with no
        // status reported for it.
        try {
            download();
        } catch (Exception e) {
            DebugLog.debug("FileTransfer", e.toString());
        }

    }

    public void download() {

        TaskState state = new TaskState(this.task);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = null;
        try {
            try {
                // Check that the initial URL is valid
                try {
                    state.parsedUrl = new URL(state.url);
                } catch (MalformedURLException e) {
                    // A bad URL stops before the wake lock is taken; 413 is not 500, so the catch
                    // below marks the record failed (60).
                    throw new StopRequestException(413, e);
                }

                // Keep the CPU awake while the transfer runs
                try {
                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FileTransfer");
                    wakeLock.acquire();
                } catch (Exception e) {
                    // A wake lock failure is only printed and the transfer still runs; the finally
                    // block skips release when no lock was created.
                    e.printStackTrace();
                }
                handler.setStatus(task, 30);
                transfer(state);
                handler.setStatus(task, 50);
            } catch (StopRequestException error) {
                // Final status 500 is what checkInterrupt throws for a user pause, so only that
                // case leaves the record paused (40); a stop (501) or any other code marks it
                // failed (60).
                if (error.getFinalStatus() == 500) {
                    handler.updateStatus(task, 40, error);
                } else {
                    handler.updateStatus(task, 60, error);
                }
            } catch (Throwable ex) {
                String errorMsg = ex.getMessage();
                DebugLog.error("FileTransfer", "Exception for task: " + task.getUrl() + ": " + errorMsg);
                // Unexpected errors are wrapped with code 491, which isRetryableError does not
                // accept, so startPending will not retry such a record.
                StopRequestException myEx = new StopRequestException(491, errorMsg);
                handler.updateStatus(task, 60, myEx);
            }
        } finally {
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }

    public abstract void transfer(TaskState state) throws StopRequestException;

    /**
     * Per-run snapshot seeded from the record; applyTaskState copies downloadedBytes, totalBytes
     * and progress back into it.
     */
    static class TaskState {
        public String tag;
        public URL parsedUrl;
        public int retryCount = 0;
        public boolean resumable = false;
        public long totalBytes = -1L;
        public long downloadedBytes = 0L;
        public String etag;
        public boolean cancelled = false;
        public long startTime;
        public long lastUpdateTime = 0;
        public long lastUpdateBytes = 0;
        public float progress;
        public int statusCode = -1;
        public String mimeType;
        public int responseCode;

        public String url;
        public String filePath;
        public String fileName;

        public long endTime;
        @SuppressLint("NewApi")
        public TaskState(TransferRecord item) {
            this.url = item.getUrl();
            this.filePath = item.getFilePath();
            this.fileName = item.getFileName();
            this.totalBytes = item.getTotalSize();
            this.downloadedBytes = item.getDownloadedBytes();

        }
    }
}
