package com.mi.playerlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import player.ui.TrialListener;

/** The trial gate: once playback passes the trial length the control view tells its listener, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerControlViewExtTest {

    @Test
    public void trialEndFiresOnceFromTheServedProgressUpdates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerControlViewExt view = new PlayerControlViewExt(activity, null);
        activity.setContentView(view);
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(activity).build();
        view.setPlayer(player);
        view.show();

        List<Long> ends = new ArrayList<>();
        view.setOnPlayerTrialListener(new TrialListener() {
            @Override public void onSeekStart(long trialLength) { ends.add(trialLength); }
            @Override public void onSeekEnd(long trialLength) { }
        });
        view.setTrialLength(20_000);
        view.setTrialEnable(true);

        player.seekTo(10_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ends.size());

        player.seekTo(30_000);
        shadowOf(Looper.getMainLooper()).idle();
        player.seekTo(40_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(20_000L), ends);

        view.setTrialEnable(false);
        player.seekTo(50_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ends.size());
        player.release();
    }
}
