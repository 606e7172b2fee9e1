package player.ui;

/**
 * 试看能力：开关、试看时长与试看事件监听。
 */
public interface TrialControl {
    /** 是否允许试看 */
    void setTrialEnable(boolean trialEnable);

    /** 设置试看时长 */
    void setTrialLength(long sec);

    /** 设置试看事件监听 */
    void setOnPlayerTrialListener(TrialListener listener);
}
