/*
 * Trial callbacks that report a trial percentage at seek start and at seek end.
 */
package player.ui;

/**
 * 试看事件监听。
 */
public interface TrialListener {
    void onSeekStart(long trialPercent);

    void onSeekEnd(long trialPercent);
}
