/*
 * Measures playback timing for one video: time from setting the data source to prepared and to
 * first frame, plus the count and total length of buffering stalls after the first frame.
 * setDataSourceTime resets every counter and starts the clock. setOnPrepareTime and
 * setOnFirstFrameTime each record their elapsed time once per reset, and onBufferingEvent pairs
 * start and end calls to add up stalls. Times are SystemClock.elapsedRealtime differences in
 * milliseconds, and -1 marks a value not yet measured.
 */
package com.xiaomi.children.video.model;

import android.os.SystemClock;
import android.util.Log;

public class VideoMonitorInfo {

    private static final String TAG = "VideoMonitorInfo";

    /**
     * Milliseconds from the data source to prepared; stays -1 until setOnPrepareTime runs.
     */
    public int preparedTime = -1;
    /**
     * Milliseconds to the first frame. While it is -1, buffering events are ignored, so stalls
     * before the first frame are not counted.
     */
    public int loadingTime = -1;
    public int bufferTotalTime = 0;
    public int bufferCnt = 0;

    /**
     * 0 means no stall is open. Any other value is the start timestamp of the open stall.
     */
    private long bufferingStartTime = 0;
    private long onDataSourceTime = 0;
    private long currPlayPosition = 0;

    public void onBufferingEvent(boolean isStart) {
        Log.i(TAG, "onBufferingEvent: isStart = " + isStart);
        if (loadingTime == -1) {
            Log.i(TAG, "onBufferingEvent: The first frame is not rendered and does not count for delays");
            return;
        }

        if (isStart) {
            //开始进入缓冲
            if (bufferingStartTime == 0) {
                bufferingStartTime = SystemClock.elapsedRealtime();
                bufferCnt++;
            } else {
                Log.i(TAG, "onBufferingEvent: bufferingStartTime is not reset (0)");
            }
        } else {
            //结束缓冲
            if (bufferTotalTime == 0) {
                if (bufferingStartTime != 0) {
                    bufferTotalTime = (int) (SystemClock.elapsedRealtime() - bufferingStartTime);
                } else {
                    Log.i(TAG, "onBufferingEvent: bufferingStartTime is not initialized, 0");
                }
            } else {
                if (bufferingStartTime != 0) {
                    bufferTotalTime = bufferTotalTime +
                            (int) (SystemClock.elapsedRealtime() - bufferingStartTime);
                } else {
                    Log.i(TAG, "onBufferingEvent: bufferingStartTime is not initialized, 1");
                }
            }

            // Cleared on every end so the next start opens a new stall.
            bufferingStartTime = 0;
        }
    }


    public void reset() {
        Log.i(TAG, "reset: this = " + this);
        preparedTime = -1;
        loadingTime = -1;
        bufferTotalTime = 0;
        bufferCnt = 0;
        bufferingStartTime = 0;
        currPlayPosition = 0;
        onDataSourceTime = 0;
    }

    public void setDataSourceTime() {
        Log.i(TAG, "setDataSourceTime: ");
        // Resets first so values from the previous video don't mix with the new measurement.
        reset();
        onDataSourceTime = SystemClock.elapsedRealtime();
    }

    public void setOnFirstFrameTime() {
        // A first frame before any data source time is ignored. Only the first call after a reset
        // sets loadingTime; for example, a source at 5000 ms and a first frame at 5800 ms gives
        // 800.
        if (onDataSourceTime == 0) {
            Log.i(TAG, "setOnFirstFrameTime: onDataSourceTime is not initialized");
            return;
        }

        if (loadingTime != -1) {
            Log.i(TAG, "setOnFirstFrameTime: loadingTime already initialized.");
            return;
        }

        loadingTime = (int) (SystemClock.elapsedRealtime() - onDataSourceTime);
        Log.i(TAG, "setOnFirstFrameTime: loadingTime = " + loadingTime);
    }

    //设置Video Prepared accu time
    public void setOnPrepareTime() {
        // Unlike the first-frame path, a missing start time is replaced with the current time,
        // which makes preparedTime about 0.
        if (onDataSourceTime == 0) {
            Log.i(TAG, "setOnPrepareTime: onDataSourceTime is not initialized. use current time.");
            onDataSourceTime = SystemClock.elapsedRealtime();
        }

        if (preparedTime != -1) {
            Log.i(TAG, "setOnPrepareTime: preparedTime already initialized.");
            return;
        }

        preparedTime = (int) (SystemClock.elapsedRealtime() - onDataSourceTime);
        Log.i(TAG, "setOnPrepareTime: preparedTime = " + preparedTime);

    }

    public long getCurrPlayPosition() {
        return currPlayPosition;
    }

    /**
     * Only stored here; reset clears it to 0.
     */
    public void setCurrPlayPosition(long currPlayPosition) {
        this.currPlayPosition = currPlayPosition;
    }
}
