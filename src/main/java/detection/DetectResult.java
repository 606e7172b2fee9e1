package detection;

/**
 * The outcome of one check: its type, status (0 = passed) and how long it took (ms).
 */
public class DetectResult {
    protected int status = -1;
    protected int type;
    protected long costTime;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public String toString() {
        return "DetectResult{status=" + status + ", type=" + type + ", mCostTime=" + costTime + '}';
    }
}
