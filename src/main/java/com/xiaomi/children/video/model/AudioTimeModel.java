/*
 * Runs an audio sleep timer that counts either finished episodes or playing time, and posts an
 * AudioTimeEvent with status 2 when the chosen limit is reached. start picks the mode from the
 * type constants. addEpisodes advances the episode modes. A Handler tick every 3 seconds advances
 * the timed modes while playback runs, and pause and resume stop and restart those ticks. The
 * type, time and episode count are static and shared by all instances, and reaching a limit sets
 * the type back to TIME_OFF.
 */
package com.xiaomi.children.video.model;

import android.os.Handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.PlayerManager;
import com.xiaomi.children.video.event.AudioTimeEvent;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.library.utils.Logger;

public class AudioTimeModel extends BaseViewModel {
    private static final String TAG = "AudioTimeModel";
    boolean isStart;
    private final int TIME_GAP = 3000;
    private final long ONE_HOUR = 60 * 60 * 1000;

    public static final int TIME_OFF = 0;
    public static final int TIME_ONE_EPISODES = 1;
    public static final int TIME_THREE_EPISODES = 3;
    public static final int TIME_ONE_HOUR = 4;
    public static final int TIME_THIRTY_MINUTES = 5;
    public static final int TIME_FIFTEEN_MINUTES = 6;

    private final long THIRTY_MINUTES = 30 * 60 * 1000;
    private final long FIFTEEN_MINUTES = 15 * 60 * 1000;
    /**
     * Starts at -1, but startTime sets it to 0 before any tick reads it.
     */
    private static long mPlayTime = -1;// 播放时长
    private static int mPlayEpisodes = 0;// 播放剧集
    public static int mCurrType = 0;// 0 关闭 1 播放1个剧集 3 播放3个剧集 4 播放一个小时 5 播放30分钟 6 播放15分钟

    private Handler mHandler;
    
    public AudioTimeModel() {
        mHandler = new Handler();
    }

    /**
     * Example: TIME_FIFTEEN_MINUTES needs 900000 ms, which is reached on the 300th tick of 3000
     * ms; every earlier tick reschedules itself.
     */
    private Runnable mTimeRunnable = () -> {
        mPlayTime += TIME_GAP;

        if (mCurrType == TIME_ONE_HOUR && mPlayTime >= ONE_HOUR) {
            postAudioTimeEvent();
            stopTime();
        } else if (mCurrType == TIME_THIRTY_MINUTES && mPlayTime >= THIRTY_MINUTES) {
            postAudioTimeEvent();
            stopTime();
        } else if (mCurrType == TIME_FIFTEEN_MINUTES && mPlayTime >= FIFTEEN_MINUTES) {
            postAudioTimeEvent();
            stopTime();
        } else {
            schedule();
        }

    };

    private boolean isClose() {
        boolean close = mCurrType == TIME_OFF;
        Logger.info(TAG, "isClose : " + close);
        return close;
    }

    /**
     * The event carries mCurrType, so it must be posted before stopTime or stopEpisodes reset the
     * type to 0.
     */
    private void postAudioTimeEvent() {
        AudioTimeEvent event = new AudioTimeEvent();
        event.timeType = mCurrType;
        event.status = 2;
        LiveEventBus.get(AudioTimeEvent.class).post(event);
    }

    private void schedule() {
        Logger.info(TAG, "schedule " + isStart);
        if (!isStart) {
            return;
        }

        mHandler.postDelayed(mTimeRunnable, TIME_GAP);
    }

    private void startEpisodes(int type) {
        Logger.info(TAG, "startEpisodes " + type);
        mPlayEpisodes = 0;
        mCurrType = type;
    }

    /**
     * If the player is not playing, the type is stored but isStart stays false, so counting begins
     * only on a later resume().
     */
    private void startTime(int type) {
        Logger.info(TAG, "startTime");
        mPlayTime = 0;
        mCurrType = type;
        // 3 表示正在播放
        if (PlayerManager.getInstance().getPlayerStatus() == 3) {
            isStart = true;
            // Removing any pending tick before posting keeps a restart from running two tick
            // chains at once.
            unSchedule();
            schedule();
        }
    }

    private void stopTime() {
        Logger.info(TAG, "stopTime");
        isStart = false;
        mCurrType = 0;
        unSchedule();
    }

    private void unSchedule() {
        Logger.info(TAG, "unSchedule " + isStart);
        mHandler.removeCallbacks(mTimeRunnable);
    }

    /**
     * Ignored when the timer is off. In a timed mode the count still grows but never fires. With
     * TIME_THREE_EPISODES the event fires on the third call after start, because startEpisodes
     * reset the count to 0.
     */
    public void addEpisodes() {
        if (isClose()) {
            return;
        }

        mPlayEpisodes++;
        Logger.info(TAG, "addEpisodes " + mPlayEpisodes);
        if (mCurrType == TIME_ONE_EPISODES && mPlayEpisodes == 1) {
            postAudioTimeEvent();
            stopEpisodes();
        } else if (mCurrType == TIME_THREE_EPISODES && mPlayEpisodes == 3) {
            postAudioTimeEvent();
            stopEpisodes();
        }
    }

    @Override
    protected void onCleared() {
        // Only pending ticks are removed; the static type and counters keep their values.
        super.onCleared();
        
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
    }

    public void pause() {
        Logger.info(TAG, "pause : " + isStart);
        if (isClose() || !isStart) {
            return;
        }

        // Episode modes have no tick to pause, so only the three timed modes are affected.
        if (mCurrType == TIME_ONE_HOUR
                || mCurrType == TIME_THIRTY_MINUTES
                || mCurrType == TIME_FIFTEEN_MINUTES) {
            isStart = false;
            unSchedule();
        }
    }

    public void resume() {
        Logger.info(TAG, "resume : " + isStart);
        if (isClose() || isStart) {
            return;
        }

        if (mCurrType == TIME_ONE_HOUR
                || mCurrType == TIME_THIRTY_MINUTES
                || mCurrType == TIME_FIFTEEN_MINUTES) {
            isStart = true;
            schedule();
        }
    }

    public void start(int type) {
        // A value that matches no case changes nothing, and TIME_OFF goes through stop().
        switch (type) {
            case TIME_ONE_EPISODES:
            case TIME_THREE_EPISODES:
                startEpisodes(type);
                break;
            case TIME_ONE_HOUR:
            case TIME_THIRTY_MINUTES:
            case TIME_FIFTEEN_MINUTES:
                startTime(type);
                break;
            case TIME_OFF:
                stop();
                break;
        }
    }

    private void stopEpisodes() {
        mCurrType = TIME_OFF;
    }

    public void stop() {
        if (isClose()) {
            return;
        }
        // Episode modes only need the type reset; timed modes must also end the tick chain.
        if (mCurrType == TIME_ONE_EPISODES
                || mCurrType == TIME_THREE_EPISODES) {
            stopEpisodes();
        } else {
            stopTime();
        }
    }

    public static int getType() {
        return mCurrType;
    }
}
