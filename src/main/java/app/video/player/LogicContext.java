package app.video.player;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.mi.playerlib.MediaDataHolder;

/**
 * Implementations passed to AudioPlayerController must also be PlayerPageHost.
 */
public interface LogicContext {

    Fragment getFragment();

    MediaDataHolder getMediaDataHolder();

    Context getContext();

    /** The context the page's views and dialogs use; the fragment's own by default. */
    default Context getHostContext() {
        return getContext();
    }

}
