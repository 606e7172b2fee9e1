package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The lock-screen player as the background player opens it: while the player plays, the screen-off
 * broadcast (PlayerBroadcast, registered by PlayerService) starts LockScreenActivity, which shows
 * the playing album and episode; its play/pause button sends the pause action to the service,
 * which pauses the player (status 2).
 */
public class LockScreenTest extends VideoRig {

    @Test
    public void screenOffWhilePlayingShowsTheItemAndItsButtonPauses() throws Exception {
        MediaBean media = startFor(103, "1");
        Application app = RuntimeEnvironment.getApplication();
        // the engine plays (status 3)
        PlayerManager.getInstance().init();
        PlayerManager.getInstance().start();
        assertEquals(3, PlayerManager.getInstance().getPlayerStatus());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), opened.getComponent().getClassName());

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, opened).setup().get();
        assertEquals(media.medianame, ((TextView) lock.findViewById(R.id.tv_album_name)).getText().toString());
        assertEquals(MediaDataManager.getInstance().getCurrentVideo().getVideoTitle(true),
                ((TextView) lock.findViewById(R.id.tv_album_hotspot)).getText().toString());

        lock.findViewById(R.id.iv_lock_pause_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PlayerManager.getInstance().getPlayerStatus());
    }
}
