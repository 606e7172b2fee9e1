/*
 * Host contract that adds access to the video playback controller on top of LogicContext.
 */
package player.ui;

import app.video.player.LogicContext;
import app.video.player.VideoPlayerController;

/**
 * DESC: 宿主类，提供该逻辑代码依赖的公开方法
 */
public interface ControllerHost extends LogicContext {

    VideoPlayerController getPlaybackController();


}
