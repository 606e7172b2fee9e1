package detection;

import android.os.SystemClock;
import android.text.TextUtils;

import com.network.Utils.PingTool;

/**
 * Pings a host (getHost, getCount packets) with the system's ping and reads its summary. It passes
 * when the summary was read and not every packet was lost.
 */
public abstract class PingDetector implements Detector {

    protected PingDetectResult result;

    protected abstract String getHost();

    protected int getCount() {
        return 3;
    }

    /** Pings now, on the calling thread, and returns the outcome. */
    public DetectResult execute() {
        long start = SystemClock.elapsedRealtime();
        PingDetectResult pingResult = new PingDetectResult();
        pingResult.setType(getType());
        String host = getHost();
        if (TextUtils.isEmpty(host) || "0.0.0.0".equals(host)) {
            pingResult.setErrorCode(-2);
            pingResult.setStatus(-1);
        } else {
            new PingTool.CmdBuilder().setHost(host).setCount(getCount())
                    .startPing((pingedHost, packetLoss, cost) -> {
                        int errorCode = packetLoss < 0 ? (int) packetLoss : cost < 0 ? (int) cost : 0;
                        pingResult.setErrorCode(errorCode);
                        pingResult.setPackageLossPercent(packetLoss);
                        pingResult.setAvgDelay(cost);
                        pingResult.setStatus(errorCode == 0 && packetLoss < 100f ? 0 : -1);
                    });
        }
        pingResult.setCostTime(SystemClock.elapsedRealtime() - start);
        return pingResult;
    }

    @Override
    public void run() {
        result = (PingDetectResult) execute();
    }

    @Override
    public DetectResult getResult() {
        return result;
    }
}
