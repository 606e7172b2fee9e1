/*
 * Records wall-clock timestamps for one playback so callers can derive loading latency and watched
 * duration. startLoading, preparedTime and firstFrameTime stamp milestones that getLoadingTime
 * subtracts, while startTime and stopTime bracket a play span. isStart guards that span so
 * repeated calls keep the first stamp. The play-status flag is static, so every instance shares
 * it.
 */
package com.xiaomi.children.video.model;

import com.fenrerex.lantarex.PLog;

public class VideoTimeStatisticsUtil {
    private static final String TAG="VideoStatisticsModel";

    private long mStartLoadingTime =0;

    private long mPreparedTime=0;
    private long mFirstFrameTime=0;
    //点击播放时间
    private long mPlayStartTime=0;
    //停止播放时间
    private long mPlayEndTime=0;
    private static boolean isAlreadyPlay=false;

    boolean isStart;

    private final int TIME_GAP=3000;

    public VideoTimeStatisticsUtil() {
    }

    public void clearPlayTime(){
        mPlayEndTime=0;
        mPlayStartTime=0;
        mStartLoadingTime =0;
        mFirstFrameTime=0;
        mPreparedTime=0;
    }
    /**
     * Measures from startLoading to the first frame when loading was stamped, otherwise from
     * prepared to the first frame. A non-positive difference, or neither start stamp set, yields
     * -1. E.g. loading at 1000 and first frame at 1450 gives 450.
     */
    public long getLoadingTime(){
        if(mStartLoadingTime !=0){
            if((mFirstFrameTime -mStartLoadingTime)>0){
                return mFirstFrameTime -mStartLoadingTime;
            }
            return -1;
        }else if(mPreparedTime>0&&(mFirstFrameTime-mPreparedTime)>0){
            return mFirstFrameTime-mPreparedTime;
        }
        return -1;
    }

    public long getPlayTime(){
        // End minus start is 0 after clearPlayTime, and still holds the previous span if stopTime
        // hasn't run since the last startTime.
        long result=mPlayEndTime-mPlayStartTime;
        PLog.info(TAG,"getPlayTime "+result);
        return result;
    }

    public void startTime(){
        // Repeat calls while running are ignored, so a second start doesn't move the start stamp
        // forward.
        if(isStart){
            return;
        }
        isStart=true;
        mPlayStartTime=System.currentTimeMillis();

    }

    public void stopTime(){
        if(!isStart) return;
        isStart=false;
        mPlayEndTime=System.currentTimeMillis();

    }

    public static boolean getPlayStatus(){
        return isAlreadyPlay;
    }
    public static void setPlayStatus(boolean isPlay){
          isAlreadyPlay=isPlay;
    }

    public void firstFrameTime() {
        mFirstFrameTime=System.currentTimeMillis();
    }

    public void preparedTime() {
        mPreparedTime=System.currentTimeMillis();
    }

    public void startLoading() {
        mStartLoadingTime =System.currentTimeMillis();
    }
}
