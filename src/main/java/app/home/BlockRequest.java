/*
 * Pairs a HomeBlock with a mode, a cache flag and its creation time from elapsedRealtime, a
 * monotonic clock that includes deep sleep.
 */
package app.home;

import android.os.SystemClock;

import com.fenrerex.tvhome.model.HomeBlock;

public class BlockRequest<T> {
    HomeBlock block;
    int mode;
    boolean cache;
    long timestamp;

    public BlockRequest(HomeBlock<T> block, int mode, boolean cache) {
        this.block = block;
        this.mode = mode;
        this.cache = cache;
        this.timestamp = SystemClock.elapsedRealtime();
    }

    public HomeBlock<T> getBlock() {
        return block;
    }
}
