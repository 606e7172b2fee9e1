package com.xiaomi.children.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.mi.playerlib.PlayerManager;
import com.xiaomi.children.video.LockScreenActivity;

/**
 * The background player's screen-off receiver: when the screen goes off while the player is
 * playing, the lock-screen player opens over the lock screen.
 */
public class PlayerBroadcast extends BroadcastReceiver {

    public static void register(Context context, PlayerBroadcast receiver) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void unregister(Context context, PlayerBroadcast receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && PlayerManager.getInstance().getPlayerStatus() == 3) {
            LockScreenActivity.launch(context);
        }
    }
}
