/*
 * Wraps a NotificationCompat.Builder preset for an ongoing, public, top-priority notification that
 * alerts only once. Callers set the texts, icons and content intent, add transport actions in the
 * order they should appear, optionally apply the media style, then call build. Each setter
 * forwards straight to the builder, so a later call overwrites an earlier one.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.mi.playerlib.R;

/**
 * Helper class for creating notifications for MediaPlayer.
 */
public class MediaNotificationBuilder {
    private final NotificationCompat.Builder builder;

    public MediaNotificationBuilder(Context context) {
        // This channel id must match the channel MediaNotifier.createChannel registers, or on API
        // 26 and above the notification has no channel to post to.
        builder = new NotificationCompat.Builder(context, "mitukid");
        builder.setAutoCancel(false);
        // Ongoing with auto-cancel off keeps the notification in place when it is tapped and keeps
        // the user from swiping it away.
        builder.setOngoing(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setOnlyAlertOnce(true);

        // Default small icon, since a notification without one cannot be posted; setSmallIcon can
        // replace it.
        setSmallIcon(R.drawable.ic_launcher);
    }

    /**
     * 在通知中展示媒体播放的样式。
     */
    public void setMediaStyle(PendingIntent dismissIntent) {
        // Compact index 1 is the second action added: after addPreviousAction, addPauseAction and
        // addNextAction, the collapsed view shows only Pause.
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(1)
                .setShowCancelButton(true)
                .setCancelButtonIntent(dismissIntent);
        builder.setStyle(mediaStyle);
    }

    public void addNextAction(PendingIntent nextIntent) {
        builder.addAction(R.drawable.ic_skip_next_white_24dp, "Next", nextIntent);
    }

    public void addPauseAction(PendingIntent pauseIntent) {
        builder.addAction(R.drawable.ic_pause_white_24dp, "Pause", pauseIntent);
    }

    public void addPlayAction(PendingIntent playIntent) {
        builder.addAction(R.drawable.ic_play_white_24dp, "Play", playIntent);
    }

    public void addPreviousAction(PendingIntent previousIntent) {
        builder.addAction(R.drawable.ic_skip_previous_white_24dp, "Previous", previousIntent);
    }

    public Notification build() {
        return builder.build();
    }

    public void setContentIntent(PendingIntent contentIntent) {
        builder.setContentIntent(contentIntent);
    }

    public void setContentText(String contentText) {
        builder.setContentText(contentText);
    }

    public void setContentTitle(String contentTitle) {
        builder.setContentTitle(contentTitle);
    }

    public void setLargeIcon(Bitmap largeIcon) {
        builder.setLargeIcon(largeIcon);
    }

    public void setSmallIcon(int resId) {
        builder.setSmallIcon(resId);
    }
}
