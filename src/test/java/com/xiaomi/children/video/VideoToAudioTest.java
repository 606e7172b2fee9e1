package com.xiaomi.children.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mi.playerlib.PlayerManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * While free video 101 plays in the background (PlayerService, the player reporting playing),
 * opening /vdetail for it as a video (mediaType 0) continues it in the audio player; another
 * video (102) opens the video player.
 */
public class VideoToAudioTest extends VideoRig {

    @Test
    public void theVideoPlayingInTheBackgroundContinuesAsAudio() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        holdAlbum(101, "1");
        // as the audio player starts the service and asks it to play
        PlayerManager.startPlayerService(app, 101, 0, 0, "1", 0, false);
        startService(null);
        PlayerManager.sendBroadcastAction(app, "com.xiaomi.children.video.service.play");
        waitFor(VideoRig::hasItem);
        reportPlaying();
        assertTrue(PlayerManager.getInstance().isPlaying());

        VideoPlayerActivity same = open("101", "1", 0);
        assertNotNull("the same video goes on as audio", same.audioPlayerFragment);
        assertNull(same.videoPlayerFragment);
        assertTrue(PlayerManager.getInstance().isPlaying());

        VideoPlayerActivity other = open("102", "1", 0);
        assertNotNull("another video opens the video player", other.videoPlayerFragment);
        assertNull(other.audioPlayerFragment);
    }
}
