/*
 * Finds the name of the calling process by matching Process.myPid against the ActivityManager's
 * list of running app processes. It returns an empty string when the context, the service or the
 * list is null, or when no entry matches.
 */
package filetransfer.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {

    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }

        String result = "";
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return result;
        }

        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        if (appProcessInfoList == null) {
            return result;
        }

        // The loop does not stop at the first match, so if several entries shared the pid, the
        // last one's name would be returned.
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfoList) {
            if (info.pid == pid) {
                result = info.processName;
            }
        }
        return result;
    }
}
