package player.ui;

/**
 * 播放器整体接口：合并 {@link Player2} / {@link PlayerController} / {@link PlayerView2} / {@link TrialControl}。
 */
public interface PlayerUi extends Player2, PlayerController, PlayerView2, TrialControl {

}
