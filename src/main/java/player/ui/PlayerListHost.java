/*
 * Host contract that gives logic code the list view and the audio player view, on top of
 * LogicContext.
 */
package player.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.video.player.LogicContext;

import com.mi.playerlib.EXOAudioView;

/**
 * DESC: 宿主类，提供该逻辑代码依赖的公开方法
 */
public interface PlayerListHost extends LogicContext {

    RecyclerView getRecyclerView();

    EXOAudioView getPlayerView();
}
