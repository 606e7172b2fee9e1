/*
 * Measures total and background playback time by ticking a Handler every 3 seconds while started.
 * startTime and stopTime use isStart to ignore repeated calls. Each tick adds the gap to the total
 * and, when the background flag is set, to the background total too. Both totals are static, so
 * they keep growing across instances until clearPlayTime or clearBackGroundTime resets them.
 */
package com.xiaomi.children.video.model;

import android.os.Handler;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.library.utils.Logger;

/**
 * 专辑统计
 */
public class AudioStatisticsModel extends BaseViewModel {
    private static final String TAG = "AudioStatisticsModel";
    private static long mPlayTime = 0;// 播放时长
    private static long mPlayBackGroundTime = 0;// 后台播放时长
    /**
     * Time is counted only in whole ticks; for example, playing 5 seconds and then stopping adds
     * just 3000 ms.
     */
    private final int TIME_GAP = 3000;
    private boolean isBackGround;

    private Handler mHandler;
    boolean isStart;
    
    public AudioStatisticsModel() {
        // A Handler built with no looper argument uses the looper of the constructing thread, so
        // ticks run on that thread.
        mHandler = new Handler();
    }

    public static long getPlayBackGroundTime() {
        Logger.info(TAG, "getPlayBackGroundTime " + mPlayBackGroundTime);
        return mPlayBackGroundTime;
    }

    public static long getPlayTime() {
        Logger.info(TAG, "getPlayTime "+ mPlayTime);
        return mPlayTime;
    }

    private Runnable mTimeRunnable = () -> {
        mPlayTime += TIME_GAP;
        print("PlayTime", mPlayTime);

        if (isBackGround) {
            mPlayBackGroundTime += TIME_GAP;
            print("PlayBackGroundTime", mPlayBackGroundTime);
        }

        // Re-posts itself, and schedule checks isStart, so the chain ends after stopTime clears
        // the flag.
        schedule();
    };

    private static void print(String tag, long time) {
        if (!AppConfig.isDebug()) {
            return;
        }
        // Output appears only in debug builds. Example: 3723000 ms logs hour = 1, minute = 2,
        // second = 3, and hours wrap at one day.
        long days = time / (1000 * 60 * 60 * 24);
        int hours = (int) (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        int minutes = (int) (time % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (time % (1000 * 60) / 1000);
        long milliseconds = time % 1000;
        Logger.info(TAG, tag + " : hour = " + hours + " minute = " + minutes + " second = " + seconds);
    }

    private void schedule() {
        Logger.info(TAG, "schedule " + isStart);
        if (!isStart) {
            return;
        }

        mHandler.postDelayed(mTimeRunnable, TIME_GAP);
    }

    private void unSchedule() {
        Logger.info(TAG, "unSchedule " + isStart);
        mHandler.removeCallbacks(mTimeRunnable);
    }

    public void startTime() {
        if (isStart) {
            return;
        }
        isStart = true;
        schedule();
    }

    public void stopTime() {
       if (!isStart) {
            return;
       }

       isStart = false;
       unSchedule();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops ticking so that no tick outlives the ViewModel; the static totals are kept.
        stopTime();
    }

    public static void clearBackGroundTime() {
        mPlayBackGroundTime = 0;
    }

    public static void clearPlayTime() {
        mPlayTime = 0;
    }

    public boolean isBackGround() {
        return isBackGround;
    }

    public void setBackGround(boolean backGround) {
        isBackGround = backGround;
    }

}
