/*
 * Builds notifications on one fixed channel id and returns them without posting. The constructor
 * creates that channel, and buildNotification assigns the id to each builder; both steps go
 * through reflection. A failure in either step, for example on a platform without
 * NotificationChannel, is only logged, and the notification is still built. After the channel id,
 * buildNotification sets the title, text, icons, intents and an optional action.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class NotificationHelper {
    private NotificationManager notificationManager;
    private Context context;
    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(notificationManager, "com_miui_securityadd_channel_id", "com_miui_securitycore_channel_name");
    }

    /**
     * Builds a NotificationChannel(id, name, importance) with its public constructor and registers
     * it with createNotificationChannel. The channel name shown is the literal string passed in,
     * not a resource lookup.
     */
    private void createChannel(NotificationManager manager, String channelId, String channelName){
        try {
            Class NotificationChannelClass = Class.forName("android.app.NotificationChannel");
            Constructor channelConstructor = NotificationChannelClass.getConstructor(new Class[] { String.class, CharSequence.class, Integer.TYPE });
            Object channel = channelConstructor.newInstance(new Object[] { channelId, channelName, Integer.valueOf(4) });

            Method createChannelMethod = NotificationManager.class.getMethod("createNotificationChannel", new Class[] { NotificationChannelClass });
            createChannelMethod.invoke(manager, new Object[] { channel });
        }catch (Exception exception){
            KspLog.errorWithThrowable("NotificationHelper", "createNotificationChannel", exception);
        }
    }

    /**
     * Looked up by name on each call. On failure the builder has no channel id, and build still
     * goes ahead.
     */
    private void setChannelId(Notification.Builder builder, String channelId) {
        try {
            Method setChannelIdMethod = Notification.Builder.class.getMethod("setChannelId", String.class);
            setChannelIdMethod.invoke(builder, channelId);
        }catch (Exception exception){
            KspLog.errorWithThrowable("NotificationHelper", "setChannelId error.", exception);
        }
    }

    public Notification buildNotification(String title, String content, PendingIntent contentIntent, PendingIntent deleteIntent,
                                          boolean clearable, PendingIntent actionPendingIntent,  int actionIcon, String actionTitle, int smallsIcon)
    {
        Notification.Builder builder = new Notification.Builder(this.context);
        setChannelId(builder, "com_miui_securityadd_channel_id");
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(smallsIcon);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentIntent);
        builder.setPriority(1);
        // A clearable notification is cancelled when tapped. Otherwise it is marked ongoing, so
        // the user cannot swipe it away.
        if ((clearable)) {
            builder.setAutoCancel(true);
        } else{
            builder.setOngoing(true);
        }
        if(deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }

        // The action icon resource also serves as the large icon. decodeResource returns null for
        // a resource it cannot decode as a bitmap, such as a vector drawable, and the large icon
        // is then skipped.
        Bitmap drawableLarge = BitmapFactory.decodeResource(context.getResources(), actionIcon);
        if(drawableLarge != null) {
            builder.setLargeIcon(drawableLarge);
        }
        // The action and its boolean extra are added only together. setExtras replaces the
        // builder's extras with this bundle.
        if(actionPendingIntent!= null) {
            builder.addAction(actionIcon, actionTitle, actionPendingIntent);
            Bundle extras = new Bundle();
            extras.putBoolean("miui.showAction", true);
            builder.setExtras(extras);
        }

        Notification notification = builder.build();
        // Set on the built object, joining title and content with a colon; for example "Scan" and
        // "Done" give "Scan:Done".
        notification.tickerText = (title + ":" + content);

        return notification;
    }
}
