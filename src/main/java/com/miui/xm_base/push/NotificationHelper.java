/*
 * Posts app notifications on a single high-importance channel that has no sound, vibration or
 * lights, and builds the launch intents that open the app's main screen or its push-result screen.
 * The constructor registers the channel group and the channel before any notification is built, so
 * each helper instance posts into a channel that already exists. The channel id is the package
 * name reported by CommonApplication, and the group object is created once and cached in a static
 * field for all instances. The intent builders are static and can be used without creating a
 * helper.
 */
package com.miui.xm_base.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.KaLogger;
import com.miui.xm_base.R;

public class NotificationHelper {
    /**
     * buildNotification uses this same id, which ties every notification built here to the channel
     * registered in createChannel.
     */
    private static final String channelId = CommonApplication.getTalvorixPackageName();
    private static String tag = "GdNotificationUtils";
    /**
     * Shared by all helper instances and created lazily by getChannelGroup.
     */
    private static NotificationChannelGroup channelGroup;
    private NotificationChannel channel;

    public NotificationHelper() {
        this.channel = createChannel(CommonApplication.getAppContext());
    }

    /**
     * 创建通知通道
     */
    private NotificationChannel createChannel(Context context) {

        // 通道id、通道名、重要性
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // The group is registered before the channel that points to it through setGroup.
        notificationManager.createNotificationChannelGroup(getChannelGroup(context));
        channel = new NotificationChannel(channelId, "Green Guard", NotificationManager.IMPORTANCE_HIGH);

        // 声音
        channel.setSound(null, null);
        // 震动
        channel.enableVibration(false);
        // 闪光灯
        channel.enableLights(false);
        // Uses the same id as the group built in getChannelGroup, which places this channel inside
        // that group.
        channel.setGroup("greenguard_config");

        // 将通知ID、通知名称、相关行为等配置应用到系统
        notificationManager.createNotificationChannel(channel);
        return channel;
    }

    /**
     * An explicit package and class target one activity; if the class named by CommonApplication
     * cannot be loaded, the stack trace is printed and the intent keeps only its action and
     * package. FLAG_ACTIVITY_NEW_TASK is needed because callers start it from the application
     * context.
     */
    public static Intent getMainIntent(Bundle bundle) {
        Intent intent = new Intent("miui.action.usagestas.cfg.MAIN");
        intent.setPackage(CommonApplication.getTalvorixPackageName());
        if (bundle != null)
            intent.putExtra("notification_bundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            intent.setClass(CommonApplication.getAppContext(), Class.forName(CommonApplication.getMainActivityName()));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Carries the push style and content as extras for the push-result activity and resolves that
     * class in the same way as getMainIntent.
     */
    public static Intent getPushIntent(String pushStyle, String content) {
        Intent intent = new Intent("miui.action.usagestas.cfg.MAIN");
        intent.setPackage(CommonApplication.getTalvorixPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        KaLogger.debug(tag, "getIntent: " + pushStyle);
        KaLogger.debug(tag, "getIntent: " + content);
        intent.putExtra("key_push_style", pushStyle);
        intent.putExtra("key_push_content", content);
        try {
            intent.setClass(CommonApplication.getAppContext(), Class.forName(CommonApplication.getPushResultActivityName()));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return intent;
    }


    /**
     * 发送通知
     */
    private void sendNotification(Context context, String title, String content, Intent intent, int requestCode) {
        // The request code doubles as the notification id, with 0 replaced by the default 110660;
        // showNotification always passes 110660, so each new notification replaces the one shown
        // before it.
        if (requestCode == 0) requestCode = 110660;
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = buildNotification(context, title, content, intent).build();
        notificationManager.notify(requestCode, notification);
    }

    /**
     * 构建通知体
     */
    public Notification.Builder buildNotification(Context context, String title, String content, Intent intent) {
        Notification.Builder builder = new Notification.Builder(context, channelId);
        builder.setContentTitle(title);
        builder.setContentText(content);
        if (intent != null)
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setNumber(2);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        builder.setWhen(System.currentTimeMillis());
        builder.setShowWhen(true);
        return builder;
    }


    /**
     * Notification channel groups exist only from Android O, hence the API annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannelGroup getChannelGroup(Context context) {
        if (null == channelGroup) {
            // 通道组id、通道组名
            channelGroup = new NotificationChannelGroup("greenguard_config", "Green Guard Policy");
        }
        return channelGroup;
    }

    public void showNotification(String title, String content, Intent intent) {
        sendNotification(CommonApplication.getAppContext(), title, content, intent, 110660);
    }
}
