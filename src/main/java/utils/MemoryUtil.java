/*
 * Reports total device memory in GB and uses it to flag low-memory devices. With a Context the
 * figure comes from ActivityManager.MemoryInfo.totalMem; without one it is parsed from
 * /proc/meminfo. The result is cached in a static, and -1 doubles as the unset marker.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryUtil {

    private static float cachedMemoryGb = -1;

    @SuppressLint("ObsoleteSdkInt")
    public static float getTotalMemoryGb(final Context context) {
        // A failed meminfo read stores -1, which equals the unset marker, so the next call tries
        // again.
        if (cachedMemoryGb != -1) {
            return cachedMemoryGb;
        }
        if (context != null) {
            ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            long totalMemory = info.totalMem;
            // totalMem is in bytes, and dividing by 2^30 gives GB: 2147483648 bytes gives 2.0.
            cachedMemoryGb = totalMemory / 1073741824.0f;
        } else {
            cachedMemoryGb = readMemInfoGb();
        }
        return cachedMemoryGb;
    }

    /**
     * 判断设备是否为低内存设备：内存不超过 1GB 或型号为 MiBOX_mini
     */
    public static boolean isLowMemoryDevice(final Context context) {
        // The limit is inclusive, so exactly 1.0 GB counts as low, and so does a -1 from a failed
        // read. A match on one model string counts as low whatever the memory size.
        return getTotalMemoryGb(context) <= 1.0 || Build.MODEL.equals("MiBOX_mini");
    }

    private static float readMemInfoGb() {
        double totalMemory;
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            // Only the first line is read, and the loop keeps the last run of digits on it, which
            // is taken as kilobytes.
            String line = reader.readLine();
            final String regular = "(\\d+)";
            final Matcher matcher = Pattern.compile(regular).matcher(line);
            String totalKb = "";
            // extract numbers
            while (matcher.find()) {
                totalKb = matcher.group(1);
            }
            reader.close();
            totalMemory = Double.parseDouble(totalKb);
        } catch (IOException ex) {
            ex.printStackTrace();
            return -1;
        }
        // kb to gb
        return (float) (totalMemory / 1024.0f / 1024.0f);
    }
}
