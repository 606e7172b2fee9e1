/*
 * Handler that TransferScheduler uses for every record whose type is not 1, keeping those records
 * in the manager's upload map. start gates each run on the network rules and the manager's upload
 * thread limit. onFinished feeds back into the scheduler by queuing command 5, which dispatch
 * routes to startPending to look for the next record to run.
 */
package app.transfer.task;

import app.filetransfer.TaskCommand;
import com.calrovo.common.filetransfer.core.TransferManager;
import com.calrovo.common.filetransfer.core.TransferRecord;
import com.calrovo.common.filetransfer.core.TransferTask;
import com.calrovo.common.filetransfer.core.UploadTask;

import java.util.concurrent.ThreadPoolExecutor;

public class ScheduledTaskHandler extends TaskStatusHandler {


    public ScheduledTaskHandler(TransferManager manager, ThreadPoolExecutor executor, TransferScheduler scheduler) {
        super(manager, executor, scheduler);
    }

    @Override
    public void start(TransferRecord task, boolean resume) {
        int runningCount = getRunningCount();

        // A record already running is left alone, and a finished one only re-notifies success.
        int status = task.getState();
        if (status == 30) {
            // running
            return;
        }

        if (status == 50) {
            task.notifySuccess();
            return;
        }

        // Both refusals leave the record pending (20) with a reason code in its error count; 1004
        // and 1005 are not retryable, but startPending's first pass picks pending records whatever
        // their error code.
        if (!canRun(manager.getContext(), task)) {
            task.setState(20);
            task.setErrorCount(1004);
            task.notifyFailure(1004, "wait network");
            return;
        }

        if (runningCount >= getMaxConcurrent()) {
            task.setState(20);
            task.setErrorCount(1005);
            task.notifyFailure(1005, "too many download job running, please waiting");
            return;
        }
        task.setState(30);
        runDownload(task, resume);
    }

    @Override
    public void enqueue(TransferRecord task) {
        manager.registerUpload(task);
    }

    @Override
    public void remove(TransferRecord task) {
        // As DownloadScheduler.remove, without deleting a partial file.
        storage.delete(task);
        manager.getUploadMap().remove(task.getUrl());
    }

    @Override
    public void onFinished() {
        TransferTask task = new UploadTask.UploadTaskBuilder()
                .setUrl("http://upload/reschduler")
                .build();
        // The delay is 500 ms.
        scheduleCommand(new TaskCommand(5, task), 500L);
    }

    public void runDownload(TransferRecord task, boolean resume) {
        // Only resumed starts count as attempts, which canRetry compares with the retry limit;
        // startTask passes false, so a user start or resume does not use one up.
        if (resume) {
            task.incrementAttempts();
        }

    }

    public int getMaxConcurrent() {
        return manager.getUploadThreads();
    }

    public int getRunningCount() {
        return manager.countActive(2);
    }
}
