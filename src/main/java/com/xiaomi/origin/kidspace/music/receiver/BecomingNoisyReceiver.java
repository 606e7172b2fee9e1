package com.xiaomi.origin.kidspace.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.xiaomi.origin.kidspace.music.presenter.MusicService;

/**
 * Registered by MusicService for ACTION_AUDIO_BECOMING_NOISY: when the headset is unplugged the
 * music is paused, so it does not go on through the speaker.
 */
public class BecomingNoisyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            Intent pause = new Intent(context, MusicService.class);
            pause.setAction("pause");
            context.startService(pause);
        }
    }
}
