/*
 * Runs task commands on the thread of the given Looper. Each message carries a TaskCommand in obj.
 * The command's task is prepared with the manager's config and then looked up for its record. The
 * command and that record are then passed to the scheduler's dispatch, one message at a time on
 * that thread.
 */
package app.filetransfer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.transfer.task.TransferScheduler;

import com.calrovo.common.filetransfer.core.TransferManager;
import com.calrovo.common.filetransfer.core.TransferRecord;
import com.calrovo.common.filetransfer.core.TransferTask;

public class TaskHandler extends Handler {
    private TransferManager taskCallback;
    private TransferScheduler resultListener;

    public TaskHandler(Looper looper, TransferManager taskCallback,
                       TransferScheduler resultListener) {
        super(looper);
        this.taskCallback = taskCallback;
        this.resultListener = resultListener;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a TaskCommand; any other object throws ClassCastException, and a null
        // obj fails in processCommand.
        TaskCommand cmd = (TaskCommand) msg.obj;
        processCommand(cmd);
    }

    private void processCommand(TaskCommand cmd) {
        TransferTask task = cmd.getTask();
        // record stays null when the command has no task, and dispatch is still called.
        TransferRecord record = null;
        if (task != null) {
            task.prepare(taskCallback.getConfig());
            record = taskCallback.findRecord(cmd.getTask());
        }
        resultListener.dispatch(cmd, record);
    }

}
