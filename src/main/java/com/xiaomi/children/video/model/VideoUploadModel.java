/*
 * Tracks how long a signed-in child has watched and raises play-limit flags. setViewTime seeds the
 * played total once and derives the next episode and daily thresholds from the parent-center
 * limits. startUpload then runs mUploadRunnable on the Handler every upload_time_gap ms; each run
 * adds one gap to the total, checks thresholds in showTimeOut, reports the gap with uploadToServer
 * and reposts itself while isStart holds. stopUpload or onCleared removes the pending post. The
 * timeout flags are static, so isTimeout reports across every instance.
 */
package com.xiaomi.children.video.model;

import android.os.Handler;

import app.video.player.MediaApi;

import app.core.ThreadUtils;

import app.parentcenter.ParentCenterRepository;

import com.fenrerex.http.HttpManager;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.ParentCenterInfo;
import com.xiaomi.businesslib.beans.PlayLimitInfo;
import com.xiaomi.businesslib.beans.SettingBean;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.library.utils.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import settings.SettingCache;

public class VideoUploadModel extends BaseViewModel {
    private static final String TAG = "VideoUploadModel";
    public static final int TIMEOUT_TYPE_MAX = 1;
    public static final int TIMEOUT_TYPE_MIN = 2;
    /**
     * Holds the last limit that fired, TIMEOUT_TYPE_MIN or TIMEOUT_TYPE_MAX, and is 0 until one
     * fires; setTimeOut uses it to pick which flag to change.
     */
    int mTimeOutType;
    private Handler mHandler;
    // 累加一个上传单位时间到已播放时长
    private Runnable mUploadRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick credits a whole gap rather than measured elapsed time, so the total moves
            // in steps of upload_time_gap.
            video_played_time += upload_time_gap;
            showTimeOut();
            uploadToServer();
            schedule();
        }
    };

    boolean isStart;

    boolean isInitViewTime;

    long lock_max_time = 0;
    long lock_min_time = 0;
    long upload_time_gap = 5 * 1000L;   //开启上传后，最小的更新单位

    long video_played_time = 0;

    /**
     * Played total at which the daily limit next fires; set by setViewTime and pushed one
     * lock_max_time further each time it fires.
     */
    long video_max_time_gap = 0;

    /**
     * Played total at which the episode limit next fires, advanced by lock_min_time the same way.
     */
    long video_min_time_gap = 0;

    private static boolean isMinTimeOut = false;
    private static boolean isMaxTimeOut = false;


    public VideoUploadModel() {
        // The no-argument Handler binds to the constructing thread's Looper, so this model has to
        // be created on a thread that has one.
        mHandler = new Handler();
        SettingBean settingBean = SettingCache.getInstance().getCachedSetting();
        if (settingBean != null) {
            if (settingBean.commonSettings != null) {
                Logger.info(TAG, "reportViewTimeInterval = " + settingBean.commonSettings.reportViewTimeInterval);
                if (settingBean.commonSettings.reportViewTimeInterval != 0) {
                    // The setting is in seconds, so 10 becomes 10000 ms; a missing setting or 0
                    // keeps the 5-second default.
                    upload_time_gap = settingBean.commonSettings.reportViewTimeInterval * 1000L;
                }
            }
        }
    }

    /**
     * Logs a time as hour, minute and second within one day, in debug builds only. E.g. 3725000 ms
     * prints hour 1 minute 2 second 5, and 90000000 ms wraps to hour 1.
     */
    private void print(String tag, long time) {
        if (!AppConfig.isDebug()) {
            return;
        }
        long millisPerDay = 86400_000L;
        long millis = time % millisPerDay;

        long millisPerHour = 3600_000L;
        long hour = millis / millisPerHour;
        millis = millis % millisPerHour;

        long millisPerMinute = 60_000L;
        long minute = millis / millisPerMinute;
        millis = millis % millisPerMinute;

        long millisPerSecond = 1000L;
        long second = millis / millisPerSecond;
        millis = millis % millisPerSecond;

        Logger.info(TAG, tag + " : hour = " + hour + " minute = " + minute + " second = " + second);
    }


    private void schedule() {
        Logger.info(TAG, "schedule " + isStart);
        // Reposting only while isStart holds lets the tick chain end once stopUpload clears the
        // flag.
        if (isStart) {
            mHandler.postDelayed(mUploadRunnable, upload_time_gap);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopUpload();
    }

    public static void setMaxTimeOut(boolean timeOut) {
        Logger.info(TAG, "setMaxTimeOut = " + timeOut);
        isMaxTimeOut = timeOut;
    }

    public static void setMinTimeOut(boolean timeOut) {
        Logger.info(TAG, "setMinTimeOut = " + timeOut);
        isMinTimeOut = timeOut;
    }


    public void postTimeOutEvent() {
    }


    /**
     * Each limit fires when the total reaches its threshold, and the threshold then moves one
     * limit further. A limit of 0 disables its check. The daily check runs second and clears the
     * episode flag, so if both fire on one tick the daily limit wins and mTimeOutType ends as MAX.
     */
    private void showTimeOut() {
        print("video_played_time", video_played_time);
        if (lock_min_time != 0 && video_played_time >= video_min_time_gap) {
            video_min_time_gap = video_played_time + lock_min_time;
            mTimeOutType = TIMEOUT_TYPE_MIN;
            setMinTimeOut(true);
            postTimeOutEvent();
            Logger.info(TAG, "showLock gapTime ");
            print("video_min_time_gap", video_min_time_gap);
        }
        if (lock_max_time != 0 && video_played_time >= video_max_time_gap) {
            video_max_time_gap = video_played_time + lock_max_time;
            mTimeOutType = TIMEOUT_TYPE_MAX;
            setMaxTimeOut(true);
            setMinTimeOut(false);
            postTimeOutEvent();
            Logger.info(TAG, "showLock maxTime");
            print("video_max_time_gap", video_max_time_gap);
        }
    }

    private void unSchedule() {
        Logger.info(TAG, "unSchedule " + isStart);
        // Dropping the pending post stops any further credit, threshold check or upload.
        mHandler.removeCallbacks(mUploadRunnable);
    }

    private void uploadToServer() {
        // Sends one gap's worth on the cache pool and handles the reply on the main executor.
        // Neither the reply nor an error affects the tick, which reposts either way.
        HttpManager.getInstance().createService(MediaApi.class)
                .updateTime(upload_time_gap)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new Consumer<NetResponse<Object>>() {
                    @Override
                    public void accept(NetResponse<Object> response) throws Exception {
                        response.success();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public void setPlayLimitInfo() {
        // Copies the daily and per-episode limits from the parent-center info. If the info or its
        // playLimit is null, the previous limits stay, which are 0 by default and disable the
        // checks.
        ParentCenterInfo parentCenterInfo = ParentCenterRepository.getInstance().getParentCenterInfo();
        if (parentCenterInfo == null) {
            return;
        }
        PlayLimitInfo playLimitInfo = parentCenterInfo.playLimit;
        if (playLimitInfo != null) {
            lock_max_time = playLimitInfo.dayTimeLimit;
            lock_min_time = playLimitInfo.episodeTimeLimit;
            Logger.info(TAG, " setPlayLimitInfo = lock_max_time " + lock_max_time + " lock_time_gap = " + lock_min_time);
            print("lock_max_time", lock_max_time);
            print("lock_min_time", lock_min_time);
        }
    }

    public void setTimeOut(boolean timeOut) {
        // Only the flag for the limit that fired last changes; before any limit fires mTimeOutType
        // is 0 and nothing changes.
        if (mTimeOutType == TIMEOUT_TYPE_MIN) {
            setMinTimeOut(timeOut);
        } else if (mTimeOutType == TIMEOUT_TYPE_MAX) {
            setMaxTimeOut(timeOut);
        }
    }

    public void setViewTime(long viewTime) {
        // Runs once per instance and only when signed in; later calls are ignored even if they
        // pass a different viewTime.
        if(!AccountUtils.INSTANCE.isSignedIn()){
            return;
        }
        if (isInitViewTime) {
            return;
        }
        isInitViewTime = true;
        setPlayLimitInfo();
        video_played_time += viewTime;
        Logger.info(TAG, " viewTime = " + viewTime + " video_played_time = " + video_played_time);
        print("video_played_time", video_played_time);
        // If the seeded total already meets the daily limit, the daily flag is raised right away
        // without waiting for a tick.
        if (lock_max_time != 0 && video_played_time >= lock_max_time) {
            // Rounds the threshold up to the next multiple of the limit above the total. E.g.
            // limit 1200000 and total 2900000 leave remainder 500000, so the threshold becomes
            // 2900000 + 700000 = 3600000. An exact multiple moves a full limit ahead.
            video_max_time_gap = video_played_time + (lock_max_time - video_played_time % lock_max_time);
            mTimeOutType = TIMEOUT_TYPE_MAX;
            setMaxTimeOut(true);
            print("video_max_time_gap", video_max_time_gap);
        } else {
            // Below the limit the first threshold is the limit itself, or 0 when no limit is set.
            video_max_time_gap = lock_max_time;
        }
        // Unlike the daily branch, reaching the episode limit here only moves the threshold and
        // raises no flag.
        if (lock_min_time != 0 && video_played_time >= lock_min_time) {
            video_min_time_gap = video_played_time + (lock_min_time - video_played_time % lock_min_time);
            print("video_min_time_gap", video_min_time_gap);
        } else {
            video_min_time_gap = lock_min_time;
        }
    }

    public void startUpload() {
        // 如果未登录，不进行上传
        if(!AccountUtils.INSTANCE.isSignedIn()){
            return;
        }

        // Repeat starts are ignored, so only one tick is ever pending.
        if(isStart) return;
        Logger.info(TAG, "startUpload " + isStart);
        isStart = true;
        schedule();
    }

    public void stopUpload() {
        // Stops even if the account signed out after startUpload, so isStart is reset.
        if(!isStart) return;
        Logger.info(TAG, "stopUpload " + isStart);
        unSchedule();
        isStart = false;
    }

    public static boolean isTimeout() {
        return isMinTimeOut || isMaxTimeOut;
    }

    /**
     * Daily limit minus the played total. It turns negative once the total passes the limit, and
     * equals minus the total when no limit is set.
     */
    public long getLeftTime(){
        return lock_max_time - video_played_time;
    }

    public int getTimeOutType() {
        return mTimeOutType;
    }

    public long getVideoPlayedTime(){
        return video_played_time;
    }
}
