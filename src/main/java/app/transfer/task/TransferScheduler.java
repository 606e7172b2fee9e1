/*
 * Central command dispatcher for file transfers: dispatch maps command codes 1 to 6 to start,
 * stop, resume, pause, start-next-pending and restore-from-storage. Each record goes to one of two
 * lazily created handlers chosen by its type. The code uses states 20 pending, 30 running, 40
 * paused, 50 finished and 60 failed. Pause and stop never halt a worker directly; they set a flag
 * on the record that the worker reads in checkInterrupt. The DownloadTaskDao created here is
 * shared with the handlers through getStorage. Only records whose device id matches the current
 * process name are started or restored.
 */
package app.transfer.task;

import android.text.TextUtils;

import app.filetransfer.TaskCommand;
import app.filetransfer.TaskListener;
import com.calrovo.common.filetransfer.core.TransferManager;
import com.calrovo.common.filetransfer.core.TransferRecord;
import com.calrovo.common.filetransfer.core.TransferTask;
import download.DownloadTaskDao;
import filetransfer.util.DebugLog;
import filetransfer.util.ProcessUtils;
import filetransfer.util.ThreadPools;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class TransferScheduler {

    private DownloadTaskDao storage;
    protected TransferManager taskManager;

    private TaskStatusHandler immediateHandler;
    private TaskStatusHandler scheduledHandler;
    private Executor executor;

    public TransferScheduler(TransferManager taskManager, Executor executor) {
        this.taskManager = taskManager;
        this.storage = new DownloadTaskDao(taskManager.getContext());
        this.executor = executor;
    }

    /**
     * Type 1 gets a DownloadScheduler on the manager's download executor, and every other type
     * shares one ScheduledTaskHandler on the upload executor. Each is built on first use and
     * reused afterwards; a null record yields null.
     */
    private TaskStatusHandler selectHandler(TransferRecord task) {
        if (task != null) {
            if (task.getType() == 1) {
                if (immediateHandler == null) {
                    immediateHandler = new DownloadScheduler(taskManager, taskManager.getDownloadExecutor(), this);
                }
                return immediateHandler;
            } else {
                if (scheduledHandler == null) {
                    scheduledHandler = new ScheduledTaskHandler(taskManager, taskManager.getUploadExecutor(), this);
                }
                return scheduledHandler;
            }
        }
        return null;
    }

    private boolean canRetry(TransferRecord task) {
        int attempts = task.getAttempts();
        int retryCount = task.getRetryCount();


        // Example: with a retry count of 3, attempts 3 still passes this check and attempts 4 does
        // not; the stored error code must then also be retryable.
        if (attempts > retryCount) {
            return false;
        }
        return isRetryableError(task.getErrorCount());

    }

    private void prepareResume(TransferRecord task) {
        // A record loaded as running (30) is set back to pending (20) so startPending's first pass
        // can start it again.
        if (task.getState() == 30) {
            task.setState(20);
        }

        long downloadedBytes = task.getDownloadedBytes();
        long fileLen = 0;
        File temp = new File(task.getFilePath());
        if (temp.exists()) {
            fileLen = temp.length();
        }
        // The file on disk decides where the transfer resumes: a record saying 4096 bytes with a
        // 3000-byte file gets 3000, and a missing file gives 0.
        if (fileLen != downloadedBytes) {
            task.setDownloadedBytes(fileLen);
        }
    }

    private void startPending(TaskCommand command) {
        boolean isStart = false;
        int type = command.getTask().getType();
        int runningCount = taskManager.countActive(type);
        // The count is per type, but the limit is the manager's download thread count for both
        // types.
        if (runningCount >= taskManager.getDownloadThreads()) {
            return;
        }
        ConcurrentHashMap<String, TransferRecord> items;
        if (type == 1) {
            items = taskManager.getDownloadMap();
        } else {
            items = taskManager.getUploadMap();
        }

        // Pending tasks go first, failed ones are retried only if none is pending
        Iterator<Map.Entry<String, TransferRecord>> iterator = items.entrySet().iterator();
        // At most one record is started per command: the first match in the map's iteration order,
        // which for ConcurrentHashMap is not insertion order.
        while (iterator.hasNext()) {
            TransferRecord item = iterator.next().getValue();
            if (TextUtils.equals(item.getDeviceId(), ProcessUtils.getCurrentProcessName(taskManager.getContext()))) {
                if (item.getState() == 20) {
                    selectHandler(item).start(item, true);
                    isStart = true;
                    break;
                }
            }

        }
        if (isStart) {
            // After a start, the manager is asked to reschedule this type with zero delay.
            taskManager.scheduleReschedule(type, 0L);
            return;
        }
        iterator = items.entrySet().iterator();
        while (iterator.hasNext()) {
            TransferRecord item = iterator.next().getValue();
            if (TextUtils.equals(item.getDeviceId(), ProcessUtils.getCurrentProcessName(taskManager.getContext()))) {
                if (item.getState() == 60) {
                    if (canRetry(item)) {
                        selectHandler(item).start(item, true);
                        isStart = true;
                        break;
                    } else {
                        // A failed record that can no longer be retried is removed during the
                        // loop; ConcurrentHashMap iterators do not throw when the handler removes
                        // it from this map.
                        removeTask(null, item);
                    }
                }
            }

        }
        if (isStart) {
            taskManager.scheduleReschedule(type, 0L);
            return;
        }

    }

    private void restoreTasks(TaskCommand command) {
        // Restored records are only enqueued with their handler, not started here.
        ArrayList<TransferRecord> needResume = storage.queryAll();
        if (needResume == null || needResume.isEmpty()) {
            return;
        }
        Iterator itr = needResume.iterator();
        while (itr.hasNext()) {
            TransferRecord task = (TransferRecord) itr.next();
            if (TextUtils.equals(task.getDeviceId(), ProcessUtils.getCurrentProcessName(taskManager.getContext()))) {
                prepareResume(task);
                selectHandler(task).enqueue(task);
            }

        }
    }

    private void pauseTask(TaskCommand command, TransferRecord task) {
        if (task == null) {
            final TransferTask temp = command.getTask();
            final TaskListener listener = temp.getListener();
            // A missing record is reported to the command's own listener on this scheduler's
            // executor with code 1001, as in resume, stop and remove.
            if (listener != null) {
                ThreadPools.execute2(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(temp.getUrl(), 1001, "try to pause not exist task");
                    }
                }, executor);
            }
            return;
        }
        int status = task.getState();
        // Only a running record can be paused; flag 40 takes effect the next time the worker calls
        // checkInterrupt, which ends in the paused state.
        if (status != 30) {
            task.notifyFailure(1003, "try to pause not running task");
            return;
        }
        task.setThreadCount(40);
    }

    private void resumeTask(TaskCommand command, TransferRecord task) {
        if (task == null) {
            final TransferTask tempTask = command.getTask();
            final TaskListener listener = tempTask.getListener();
            if (listener != null) {
                ThreadPools.execute2(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(tempTask.getUrl(), 1001, "try to resume not exist task");
                    }
                }, executor);
            }
            return;
        }

        int status = task.getState();
        // Resuming needs the paused state and then goes through startTask, which reapplies the
        // command's settings and starts with resume false.
        if (status != 40) {
            task.notifyFailure(1002, "try to resume not puased task");
            return;
        }
        startTask(command, task);
    }


    private void startTask(TaskCommand command, TransferRecord task) {
        if (task == null) {
            // A new record is registered with its handler and inserted into storage before it is
            // started.
            task = new TransferRecord(command.getTask(), taskManager.getConfig(), taskManager.getContext());
            selectHandler(task).enqueue(task);
            storage.insert(task);
        } else {
            if (command != null) {
                TransferTask update = command.getTask();
                if (update != null) {
                    task.setFileName(update.getFileName());
                    task.setListener(update.getListener());
                    task.setHeaders(update.getHeaders());
                    task.setMd5(update.getMd5());
                    String filePath = task.getFilePath();
                    String path = update.getSaveDir();
                    // When the command names a different non-empty save location, the existing
                    // file is renamed there and the record's path follows it.
                    if (!TextUtils.isEmpty(path) && !TextUtils.equals(filePath, path)) {
                        File file = new File(filePath);
                        file.renameTo(new File(path));
                        task.setFilePath(path);
                    }
                }
            }
        }
        // Every start, new or existing, gets this scheduler's executor, and resume is false so no
        // attempt is counted.
        task.setExecutor(executor);
        selectHandler(task).start(task, false);
    }

    private void stopTask(TaskCommand command, TransferRecord task) {
        if (task == null) {
            final TransferTask temp = command.getTask();
            final TaskListener listener = temp.getListener();
            if (listener != null) {
                ThreadPools.execute2(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(temp.getUrl(), 1001, "try to stop not exist task");
                    }
                }, executor);
            }
            return;
        }
        int status = task.getState();
        if (status != 30) {
            task.notifyFailure(1003, "try to stop not running task");
            return;
        }
        // Flag 30 makes checkInterrupt remove the record and throw 501 at the worker's next
        // progress update.
        task.setThreadCount(30);
    }

    public void dispatch(TaskCommand command, TransferRecord task) {
        int cmd = command.getWhat();
        DebugLog.debug("FileTransfer", "run cmd: " + TaskCommand.commandName(cmd));
        if (command.getTask() != null) {
            DebugLog.debug("FileTransfer", " task url: " + command.getTask().getUrl());
        } else if (task != null) {
            DebugLog.debug("FileTransfer", " task url: " + task.getUrl());
        }

        // Codes without a case are ignored after logging.
        switch (cmd) {
            case 1:
                startTask(command, task);
                break;

            case 2:
                stopTask(command, task);
                break;

            case 3:
                resumeTask(command, task);
                break;

            case 4:
                pauseTask(command, task);
                break;

            case 5:
                startPending(command);
                break;

            case 6:
                restoreTasks(command);
                break;
            default:
                break;


        }
    }


    public void removeTask(TaskCommand command, TransferRecord task) {
        if (task == null) {
            final TransferTask temp = command.getTask();
            final TaskListener listener = temp.getListener();
            if (listener != null) {
                ThreadPools.execute2(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(temp.getUrl(), 1001, "try to remove not exist task");
                    }
                }, executor);
            }
            return;
        }
        int status = task.getState();
        // A running record is only flagged for stop, leaving removal to the worker's
        // checkInterrupt. command may be null here only because task is non-null, as when
        // startPending calls this.
        if (status == 30) {
            stopTask(command, task);
        } else {
            selectHandler(task).remove(task);
        }

    }

    private static boolean isRetryableError(int errorCode) {
        // Examples: 491 from download's catch-all and 413 from a bad URL are not retryable.
        if (errorCode == 495
                || errorCode == 500
                || errorCode == 503) {
            return true;
        }
        return false;
    }

    /**
     * Handlers read this in their constructor, so they share one store with this scheduler.
     */
    public DownloadTaskDao getStorage() {
        return storage;
    }
}
