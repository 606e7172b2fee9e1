/*
 * Decides whether a TransferRecord's download may start and runs it as a DownloadWorker on the
 * shared executor. start handles a record marked finished first, then checks the network through
 * canRun, then checks the job limit taken from the manager's download thread count, recording a
 * state code and any failure on the record. remove deletes the local file, then the stored entry,
 * then the manager's registration.
 */
package app.transfer.task;

import android.text.TextUtils;

import app.filetransfer.TaskCommand;

import com.calrovo.common.filetransfer.core.TransferManager;
import com.calrovo.common.filetransfer.core.TransferRecord;
import com.calrovo.common.filetransfer.core.DownloadTask;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

public class DownloadScheduler extends TaskStatusHandler {
    public DownloadScheduler(TransferManager manager, ThreadPoolExecutor executor, TransferScheduler scheduler) {
        super(manager, executor, scheduler);
    }

    /**
     * A missing file is skipped; the stored entry and the registration are removed either way.
     */
    @Override
    public void remove(TransferRecord record) {
        File file = new File(record.getFilePath());
        if (file.exists()) {
            file.delete();
        }
        storage.delete(record);
        manager.removeDownload(record);
    }

    /**
     * Builds a command of type 5 wrapping a download task for a fixed URL and passes it to
     * scheduleCommand with a delay argument of 500.
     */
    @Override
    public void onFinished() {
        TaskCommand selfCommand = new TaskCommand(
                5,
                new DownloadTask.DownloadTaskBuilder()
                        .setUrl("http://download/reschduler")
                        .build()
        );

        scheduleCommand(selfCommand, 500);
    }

    @Override
    public void enqueue(TransferRecord record) {
        manager.registerDownload(record);
    }

    /**
     * Refusals set state 20 with code 1004 when canRun fails and 1005 at the job limit; for
     * example, with three download threads and three active jobs, a fourth record gets 1005.
     */
    @Override
    public void start(TransferRecord record, boolean isRetry) {
        int sz = getRunningJobs();
        int state = record.getState();

        // already running
        if (state == 30) {
            return;
        }

        // marked finished: complete it if the file is whole, else reset its progress
        if (state == 50) {
            String path = record.getFilePath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.length() == record.getTotalSize()) {
                    record.notifySuccess();
                    return;
                }
                // The file is short or missing, so attempts, percent and the byte count are
                // resynced to the disk before the record goes on to the network and job checks.
                prepareDownload(record);
            }
        }

        // A state-50 record with an empty path reaches this check unchanged.
        if (!canRun(manager.getContext(), record)) {
            record.setState(20);
            record.setErrorCount(1004);
            record.notifyFailure(1004, "wait network");
            return;
        }

        // sz was read when start began, before any of the checks above.
        if (sz < getMaxJobs()) {
            record.setState(30);
            startWorker(record, isRetry);
        } else {
            record.setState(20);
            record.setErrorCount(1005);
            record.notifyFailure(1005, "too many download job running, please waiting");
        }
    }

    /**
     * Attempts rise only on a retry; the worker gets this scheduler as its handler, which it calls
     * for status and progress updates.
     */
    public void startWorker(TransferRecord task, boolean isRetry) {
        if (isRetry) task.incrementAttempts();
        DownloadWorker job = new DownloadWorker(context, task, this);
        executor.submit(job);
    }

    /**
     * Example: a record claiming 5,000 bytes whose file holds 4,096 is set to 4,096, and a missing
     * file gives 0; the record is saved through storage either way.
     */
    public void prepareDownload(TransferRecord task) {
        task.setAttempts(0);
        task.setLastPercent(0.0F);
        File fp = new File(task.getFilePath());
        long bytes = fp.exists() ? fp.length() : 0;
        if (bytes != task.getDownloadedBytes()) {
            task.setDownloadedBytes(bytes);
        }
        storage.update(task);
    }

    public int getMaxJobs() {
        return manager.getDownloadThreads();
    }

    public int getRunningJobs() {
        return manager.countActive(1);
    }
}
