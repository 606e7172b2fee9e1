package storage;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

/**
 * Callback contract for the MMKV library: receives its log lines with level and source location,
 * and chooses a recovery strategy for a given mmap id in two cases.
 */
public interface MmkvHandler {

    void log(MMKVLogLevel level, String file, int line, String function, String message);

    MMKVRecoverStrategic getRecoverStrategy(String mmapId);

    MMKVRecoverStrategic getFileRecoverStrategy(String mmapId);
}
