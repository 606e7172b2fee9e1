/*
 * Holds shared transfer settings: a user-agent string, a buffer size, a retry count and a table
 * from error codes to messages. The user-agent string is built once, when the class loads, from
 * the device's build fields. The buffer size and retry count are public and mutable, so a change
 * is seen by every reader.
 */
package app.filetransfer;

import android.os.Build;
import android.text.TextUtils;

public class TransferConstants {

    public static final String userAgent;

    /**
     * 128 * 1024 = 131072 bytes.
     */
    public static int maxBufferSize = 128 * 1024;

    public static int maxRetries = 5;

    static {
        StringBuilder sb = new StringBuilder();
        String release = Build.VERSION.RELEASE;
        boolean validRelease = !TextUtils.isEmpty(release);
        boolean validId = !TextUtils.isEmpty(Build.ID);

        // The device model is added only on release builds, where the codename is "REL", and only
        // if the model is not empty.
        boolean includeModel = "REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);

        sb.append("XiaomiFileTransfer");
        if (validRelease) {
            sb.append("/").append(release);
        }
        sb.append(" (Linux; U; Android");
        if (validRelease) {
            sb.append(" ").append(release);
        }

        if (includeModel || validId) {
            sb.append(";");

            if (includeModel) {
                sb.append(" ").append(Build.MODEL);
            }
            if (validId) {
                sb.append(" Build/").append(Build.ID);
            }
        }

        sb.append(")");
        userAgent = sb.toString();
    }

    /**
     * Codes 1001 to 1005 cover task-level rejections, and codes from 400 to 501 cover transfer
     * failures and user actions; any other code gives "unknow status".
     */
    public static String getErrorMessage(int err) {
        String msg = null;
        switch (err) {
            case 1001:
                msg = "task not exist";
                break;
            case 1002:
                msg = "task not paused";
                break;
            case 1003:
                msg = "task not running";
                break;
            case 1004:
                msg = "net type dis-match";
                break;
            case 1005:
                msg = "too many tasks";
                break;

            case 491:
                msg = "unknown error";
                break;
            case 492:
                msg = "file error";
                break;
            case 494:
                msg = "unhandled http code";
                break;
            case 495:
                msg = "http data error";
                break;
            case 493:
                msg = "unhandled redirect";
                break;
            case 497:
                msg = "too many redirects";
                break;
            case 400:
                msg = "file md5 check error";
                break;
            case 413:
                msg = "bad request";
                break;
            case 501:
                msg = "user stop";
                break;
            case 500:
                msg = "user pause";
                break;

            case 489:
                msg = "can not resume";
                break;

            default:
                msg = "unknow status";
                break;

        }
        return msg;
    }
}
