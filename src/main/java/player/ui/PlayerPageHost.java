/*
 * Host contract that adds the audio player controller, the list view and the audio player view to
 * LogicContext.
 */
package player.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.video.player.AudioPlayerController;
import app.video.player.LogicContext;

import com.mi.playerlib.EXOAudioView;

public interface PlayerPageHost extends LogicContext {

    AudioPlayerController getPlayerController();

    RecyclerView getRecyclerView();

    EXOAudioView getPlayerView();
}
