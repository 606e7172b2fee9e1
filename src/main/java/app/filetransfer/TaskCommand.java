/*
 * Pairs an integer command code with the transfer task it acts on, and maps command codes to
 * readable names.
 */
package app.filetransfer;

import com.calrovo.common.filetransfer.core.TransferTask;

public class TaskCommand {

    private int what;
    private TransferTask task;

    /**
     * task may be null; TaskHandler then skips preparing the task and looking up its record.
     */
    public TaskCommand(int cmd, TransferTask task) {
        this.what = cmd;
        this.task = task;
    }

    public int getWhat() {
        return what;
    }

    public TransferTask getTask() {
        return task;
    }

    /**
     * The mapping is 1 start, 2 stop, 3 resume, 4 pause, 5 reschedule and 6 sync. Any other code
     * gives "unknow cmd".
     */
    public static String commandName(int type) {
        String msg = null;
        switch (type) {

            case 1:
                msg = "start task";
                break;
            case 3:
                msg = "resume task";
                break;
            case 2:
                msg = "stop task";
                break;
            case 4:
                msg = "pause task";
                break;
            case 5:
                msg = "re-schdule task";
                break;
            case 6:
                msg = "sync task";
                break;
            default:
                msg = "unknow cmd";
                break;

        }
        return msg;
    }
}
