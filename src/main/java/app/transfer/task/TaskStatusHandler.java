/*
 * Shared base for the per-type handlers. It decides whether the current network allows a record to
 * run, carries progress from a running TaskState into the record, and turns status changes into
 * stored state plus listener callbacks. Workers call applyTaskState during a transfer and
 * updateStatus, directly or through setStatus, at its end. The pause or stop flag set on the
 * record by TransferScheduler is consumed in checkInterrupt. storage comes from the scheduler,
 * which therefore must have created it before any handler is built.
 */
package app.transfer.task;

import android.content.Context;

import app.filetransfer.TaskCommand;
import com.calrovo.common.filetransfer.core.StopRequestException;
import com.calrovo.common.filetransfer.core.TransferManager;
import com.calrovo.common.filetransfer.core.TransferRecord;
import download.DownloadTaskDao;
import app.core.NetworkUtils;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class TaskStatusHandler {

    protected TransferManager manager;
    protected ThreadPoolExecutor executor;
    protected Context context;
    protected TransferScheduler scheduler;
    protected DownloadTaskDao storage;

    public TaskStatusHandler(TransferManager manager, ThreadPoolExecutor executor, TransferScheduler scheduler) {
        this.manager = manager;
        this.executor = executor;
        this.context = manager.getContext();
        this.scheduler = scheduler;
        this.storage = scheduler.getStorage();
    }

    public boolean canRun(Context context, TransferRecord task) {
        if (!NetworkUtils.isConnected(context)) {
            return false;
        }

        // 100: any network, 10: only network type 0, 11: only network types 1 to 4
        if (task.getChunkCount() == 100) {
            return true;
        }

        // Example: a record with chunk count 11 on network type 0 is refused, and any code other
        // than 100, 10 or 11 falls through to true.
        if (task.getChunkCount() == 10) {
            return NetworkUtils.getNetworkType(context) == 0;
        }
        if (task.getChunkCount() == 11) {
            int type = NetworkUtils.getNetworkType(context);
            if (type == 1 || type == 2
                    || type == 3 || type == 4) {
                return true;
            }
            return false;
        }
        return true;
    }


    public abstract void start(TransferRecord task, boolean resume);
    public abstract void enqueue(TransferRecord task);
    public abstract void remove(TransferRecord task);
    public abstract void onFinished();

    public void applyTaskState(AbstractTransferTask.TaskState state, TransferRecord task) throws StopRequestException {
        task.setDownloadedBytes(state.downloadedBytes);
        task.setTotalSize(state.totalBytes);
        task.notifyProgress(state.progress);
        // The check runs before storage.update, so a pause or stop throws before this call saves
        // anything; the updateStatus that follows in download then stores the copied progress.
        checkInterrupt(task);
        storage.update(task);
    }

    public void checkInterrupt(TransferRecord task) throws StopRequestException {
        // The control flag is reset once read: 40 requests a pause, 30 a stop
        int threadCount = task.getThreadCount();
        task.setThreadCount(10);
        if (threadCount == 40) {
            throw new StopRequestException(500, "user pause transfer");
        }
        if (threadCount == 30) {
            // A stop removes the record through the subclass before throwing; download then
            // reports it as failed (60) with code 501.
            remove(task);
            throw new StopRequestException(501, "user stop transfer");
        }
    }

    public void updateStatus(TransferRecord task, int status, StopRequestException error) {
        task.setState(status);
        if (error != null) {
            // The error's final status goes into the record's error count, which canRetry later
            // checks.
            task.setErrorCount(error.getFinalStatus());
        }
        storage.update(task);
        if (status == 50) {
            task.notifySuccess();
            onFinished();
        } else if (status == 60) {
            if (error != null) {
                task.notifyFailure(error.getFinalStatus(), error.getMessage());
            } else {
                task.notifyFailure(491, "unknow error");
            }
            onFinished();
        } else if (status == 40) {
            // Status 40 needs a non-null error, so setStatus must not be used for a pause;
            // download only passes 40 together with the caught exception.
            task.notifyFailure(error.getFinalStatus(), error.getMessage());
            onFinished();
        } else if (status == 45) {
            task.notifyVerify();
        }
    }

    public void setStatus(TransferRecord task, int status) {
        updateStatus(task, status, null);
    }

    public void scheduleCommand(TaskCommand command, long delay) {
        manager.sendMessage(command, delay);
    }
}
