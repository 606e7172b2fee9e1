/*
 * Wraps a mutable integer transfer state and turns state codes into names: 10 init, 20 wait, 30
 * running, 40 paused, 45 md5check, 50 successed, 60 failed.
 */
package app.filetransfer;

public class TaskStatus {
    /**
     * Package-private, so classes in this package can change it without calling setState.
     */
    int state;

    public TaskStatus(int s) {
        this.state = s;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Case order does not matter in a switch, so listing 45 before 40 changes nothing; any
     * unlisted code gives "unknow".
     */
    public static String statusName(int type) {
        String msg = null;
        switch (type) {

            case 10: // state init
                msg = "init";
                break;
            case 20:
                msg = "wait";
                break;
            case 30: // running
                msg = "running";
                break;

            case 45: // md5 check
                msg = "md5check";
                break;

            case 40: // pause
                msg = "paused";
                break;

            case 60: // failed
                msg = "failed";
                break;
            case 50: // successed
                msg = "successed";
                break;
            default:
                msg = "unknow";
                break;

        }
        return msg;
    }
}
