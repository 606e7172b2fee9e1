package com.pridelia;

import android.net.wifi.WifiInfo;
import android.os.SystemClock;

import com.manager.EvroViaManager;

import app.netstate.WifiUtils;
import detection.DetectResult;
import detection.Detector;

/**
 * Reads the current Wi-Fi signal strength and sorts it into a score. It scores -50 dBm or above as
 * EXCELLENT, below -50 down to -70 as BAD, below -70 as WORSE, and UNKNOWN when there is no
 * connection info. run times performDetect and keeps the result for getResult.
 */
public class RssiDetect implements Detector {
    /**
     * Set only by run, so getResult returns null before the first run.
     */
    private RssiDetectResult result;

    public enum RSSI_SCORE {
        EXCELLENT,
        BAD,
        WORSE,
        UNKNOWN
    }

    /**
     * An inner, non-static class, so every instance needs a RssiDetect; performDetect sets its
     * fields directly, with no setters.
     */
    public class RssiDetectResult extends DetectResult {
        private RSSI_SCORE score;
        private int rssi;

        public int getRssi() {
            return rssi;
        }

        @Override
        public String toString() {
            return "RssiDetectResult{"
                    + "status=" + status
                    + ", type=" + type
                    + ", mCostTime=" + costTime
                    + ", mRSSIScore=" + score
                    + ", mRssi=" + rssi
                    + '}';
        }
    }

    public DetectResult performDetect() {
        WifiInfo info = WifiUtils.getConnectionInfo(EvroViaManager.getInstance().getContext());
        // When there is no connection info, rssi stays -1, the score is UNKNOWN and the status
        // is left at -1 (failed), so rssi is trusted only on success.
        int rssi = -1;
        RssiDetectResult result = new RssiDetectResult();
        result.setType(getType());
        if (info != null) {
            result.setStatus(0);
            rssi = info.getRssi();
            // Example: -50 gives EXCELLENT, -60 gives BAD and -75 gives WORSE.
            if (rssi >= -50) {
                result.score = RSSI_SCORE.EXCELLENT;
            } else if (rssi < -50 && rssi >= -70) {
                result.score = RSSI_SCORE.BAD;
            } else {
                result.score = RSSI_SCORE.WORSE;
            }
        } else {
            result.score = RSSI_SCORE.UNKNOWN;
        }
        result.rssi = rssi;
        return result;
    }

    @Override
    public void run() {
        long starTime = SystemClock.elapsedRealtime();
        result = (RssiDetectResult) performDetect();
        long endTime = SystemClock.elapsedRealtime();
        result.setCostTime(endTime - starTime);
    }

    @Override
    public int getType() {
        return 1005;
    }

    public DetectResult getResult() {
        return result;
    }
}
