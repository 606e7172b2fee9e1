/*
 * Rate-limits WiFi diagnoses with shared static state. shouldDiagnose() allows a run at most once
 * per interval and only while none is marked in progress, and then rolls a random chance.
 * onDiagnoseComplete() clears the in-progress flag and restarts the interval.
 */
package com.manager;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

import evrovia.log.EvroViaLog;

public class WifiDiagnoseHelper {
    private static final long min_dur = 5 * 60 * 1000; //最小诊断时间间隔。
    /**
     * The value -1 means no diagnosis has been timed yet; after that it holds an uptime in
     * milliseconds.
     */
    private static volatile long lastDiagnoseTime = -1;
    private static final float diag_rate = 20.0f;   //诊断概率 （0-100）
    private static AtomicBoolean diagnosing = new AtomicBoolean(false);

    static boolean shouldDiagnose() {
        long diffTime = SystemClock.uptimeMillis() - lastDiagnoseTime;
        EvroViaLog.info("WifiDiagnoseHelper", "diagnoseController time: " + diffTime + " min_dur: " + min_dur);
        // With min_dur = 300000 ms, a check 200000 ms after the last run returns false at once.
        // After 300001 ms it goes on to the in-progress check and the roll.
        if (diffTime > min_dur || lastDiagnoseTime < 0) {
            //如果时间间隔到，或者从未诊断过,重新做一遍所有判断
            if (lastDiagnoseTime < 0) {
                //第一次直接更新时间。
                lastDiagnoseTime = SystemClock.uptimeMillis();
            }
            //概率算法
            boolean started = diagnosing.get();
            EvroViaLog.info("WifiDiagnoseHelper", "isStarted : " + started);

            if (!started) {
                boolean succeed = rollChance(diag_rate);
                EvroViaLog.info("WifiDiagnoseHelper", "isSucceed : " + succeed);
                if (succeed) {
                    //首先标志位
                    diagnosing.compareAndSet(false, true);
                }
                return succeed;

            }
        }
        return false;
    }

    static boolean rollChance(float p) {
        // Math.random() is in [0,1), so s is in [0,100). With p = 20 the result is true when s is
        // below 20, about one call in five.
        float s = (float) Math.random() * 100f;
        return s < p;
    }

    static void onDiagnoseComplete() {
        //置标志位为false 且更新时间
        EvroViaLog.info("WifiDiagnoseHelper", "diagnoseComplete");
        lastDiagnoseTime = SystemClock.uptimeMillis();
        diagnosing.set(false);
    }

}
