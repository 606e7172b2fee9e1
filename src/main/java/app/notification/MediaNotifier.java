/*
 * Posts the media notification and keeps the owning Service in the foreground with it.
 * showNotification fills the builder's large icon, from the launcher resource or from a bitmap
 * Glide loads. startForeground then builds the notification, which buildNotification also posts
 * through NotificationManager after registering its channel. Id 10003 is shared by the post,
 * startForeground and removeNotification, so each new post replaces the previous one and
 * removeNotification cancels it.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.mi.playerlib.R;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.library.utils.Logger;

import com.bumptech.glide.request.transition.Transition;

public class MediaNotifier {

    /**
     * Service that startForeground is called on; it must stay valid for as long as Glide callbacks
     * may still arrive.
     */
    private Service service;

    public MediaNotifier(Service service) {
        this.service = service;
    }

    private Notification buildNotification(MediaNotificationBuilder builder) {
        NotificationManager notificationManager = (NotificationManager) AppConfig.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is registered before every post, so the channel the builder names exists.
        // Registering it again with the same id updates its name and description but keeps the
        // user's settings.
        createChannel(notificationManager);
        Notification notification = builder.build();
        // Posted here and then passed to startForeground under the same id, so both refer to one
        // notification.
        notificationManager.notify(10003, notification);
        return notification;
    }

    /**
     * Static, so it can be called without a MediaNotifier instance.
     */
    public static void removeNotification() {
        Logger.info("NotificationManager", "removeNotification");
        final NotificationManager notificationManager = (NotificationManager) AppConfig.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(10003);
    }

    private void createChannel(NotificationManager notificationManager) {
        String name = "星光学堂";
        String description = "通知栏";
        // High importance allows heads-up display.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel("mitukid", name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(false);
        mChannel.setLightColor(Color.BLUE);
        mChannel.enableVibration(true);
        // The first value is the wait before vibrating, and the rest alternate on and off: wait
        // 100 ms, vibrate 200, pause 300, vibrate 400, and so on.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * With no URL the launcher icon is used and the service goes foreground at once. Otherwise
     * startForeground waits until Glide delivers, fails or clears the load, and the builder is
     * changed from that callback.
     */
    public void showNotification(String imageUrl, final MediaNotificationBuilder builder) {
        Logger.info("NotificationManager", "showNotification");
        if (TextUtils.isEmpty(imageUrl)) {
            builder.setLargeIcon(BitmapFactory.decodeResource(AppConfig.getApplication().getResources(), R.drawable.ic_launcher));
            startForeground(builder);
        } else {
            // Loads through the application context, so the request is not tied to an Activity or
            // Fragment lifecycle. Callbacks arrive on the main thread after this method has
            // returned.
            Glide.with(AppConfig.getApplication())
                    .asBitmap()
                    .load(imageUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            Logger.info("NotificationManager", "onResourceReady");
                            // Mutates the caller's builder; each callback rebuilds and reposts
                            // under 10003, so a later callback replaces what an earlier one
                            // showed.
                            builder.setLargeIcon(resource);
                            startForeground(builder);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Also reached when the request is cleared after a bitmap was
                            // delivered; the icon then falls back to the launcher bitmap and the
                            // notification is reposted.
                            Logger.info("NotificationManager", "onLoadCleared");
                            Bitmap bp = BitmapFactory.decodeResource(
                                    AppConfig.getApplication().getResources(), R.drawable.ic_launcher);
                            builder.setLargeIcon(bp);
                            startForeground(builder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            Logger.info("NotificationManager", "onLoadFailed");
                            builder.setLargeIcon(BitmapFactory.decodeResource(
                                    AppConfig.getApplication().getResources(), R.drawable.ic_launcher));
                            startForeground(builder);
                        }
                    });
        }
    }

    private void startForeground(MediaNotificationBuilder builder) {
        // Foregrounds the service with the notification buildNotification has just posted.
        service.startForeground(10003, buildNotification(builder));
    }

}
