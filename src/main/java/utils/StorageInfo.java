/*
 * Reports the data partition's available space and the internal storage size in MB, each cached in
 * a volatile static where 0 means not yet known. Available space is computed on the calling thread
 * with StatFs. The storage size is read from /proc/partitions by an IoExecutor background task,
 * and an AtomicBoolean lets only one such read run at a time. getInternalStorageMb therefore
 * returns 0 until that task stores its result, so callers have to ask again later.
 */
package utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.IoExecutor;

/**
 * 数据分区可用空间、内部存储总大小均放在这里处理
 */
public class StorageInfo {

    private static volatile float internalStorageMb = 0.0f;
    private static volatile float dataAvailableMb = 0.0f;
    /**
     * True while a background read is queued or running; compareAndSet lets just one caller start
     * it.
     */
    private static AtomicBoolean loading = new AtomicBoolean(false);


    public static float getDataAvailableMb() {
        if (dataAvailableMb == 0.0f) {
            long avail;
            try {
                File dataDir = Environment.getDataDirectory();
                android.os.StatFs stat = new android.os.StatFs(dataDir.getAbsolutePath());
                // restat refreshes the statistics for the path before they are read.
                stat.restat(dataDir.getAbsolutePath());
                // The block count is widened to long before multiplying so large partitions don't
                // overflow int: 1000000 blocks of 4096 bytes give 3906 MB after integer division.
                avail = ((long) stat.getAvailableBlocks() * stat.getBlockSize()) / 1024L / 1024L;
            } catch (Throwable t) {
                // Any failure gives 0, which leaves the cache empty, so the next call tries again.
                avail = 0;
            }
            dataAvailableMb = avail;
        }
        return dataAvailableMb;
    }

    /**
     * 在 IO 线程读取 /proc/partitions，结果缓存
     */
    public static float getInternalStorageMb() {
        if (internalStorageMb == 0.0f) {
            if (loading.compareAndSet(false, true)) {
                IoExecutor.runInBackground(() -> {
                            BufferedReader reader = null;
                            float storage = 0.0f;
                            try {
                                reader = new BufferedReader(new FileReader("/proc/partitions"));
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    // Only the first line containing mmcblk0 is used; the loop
                                    // breaks after it whether or not a size was parsed.
                                    if (line.indexOf("mmcblk0") == (-1)) {
                                        continue;
                                    }
                                    // The size column of /proc/partitions is in 1 KB blocks and
                                    // sits second from the end, before the name. "  179 0 7634944
                                    // mmcblk0" splits into a leading empty field plus four fields,
                                    // so position 3 gives 7634944 / 1024 = 7456 MB.
                                    String[] values = line.split("\\s+");
                                    int position = values.length - 2;
                                    // A line with fewer than three split fields gives position 0
                                    // or less and is skipped without parsing.
                                    if (position > 0) {
                                        storage = Float.parseFloat(values[position]) / 1024.0f;
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable t) {
                                internalStorageMb = 0.0f;
                                loading.compareAndSet(true, false);
                                throw t;
                            } finally {
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Publishing through the volatile field makes the value visible to
                            // other threads. A zero result lets the next call start another read.
                            internalStorageMb = storage;
                            loading.compareAndSet(true, false);
                        }
                );
            }
        }
        return internalStorageMb;
    }
}
