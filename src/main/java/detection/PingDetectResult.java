package detection;

/**
 * A ping's outcome: the average round trip (ms) and the packet loss (%), and an error code: 0 when
 * ping's summary could be read, -1 when it could not be parsed, -2 when no summary came (no answer
 * or no ping).
 */
public class PingDetectResult extends DetectResult {
    private int errorCode;
    private float delay;
    private float lossPercent;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public float getDelay() {
        return delay;
    }

    public void setAvgDelay(float delay) {
        this.delay = delay;
    }

    public float getLossPercent() {
        return lossPercent;
    }

    public void setPackageLossPercent(float lossPercent) {
        this.lossPercent = lossPercent;
    }

    @Override
    public String toString() {
        return "PingDetectResult{status=" + status + ", type=" + type + ", mCostTime=" + costTime
                + ", errorCode=" + errorCode + ", avgDelay=" + delay + ", lossPercent=" + lossPercent + '}';
    }
}
