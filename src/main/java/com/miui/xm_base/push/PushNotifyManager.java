/*
 * Handles notification payloads that arrive already split into string parts, where parts[0] names
 * the action. A clicked "locate" payload opens the location detail screen with ids and coordinates
 * read from fixed positions, and any other clicked payload opens the main screen. A received
 * "updateFamily" payload goes through checkUpdateFamily, which compares it with values stored
 * through MMKVGlobal and the server clock, before RemoteCallService starts the family update.
 * handleUpdateFamily shows a confirmation dialog when the UI process is in the foreground, and
 * otherwise exits the app. Confirming the dialog restarts the app and records a handle time that
 * later checks compare against.
 */
package com.miui.xm_base.push;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.DeviceUtils;
import com.miui.lib_common.ForegroundTracker;
import com.miui.lib_common.KaLogger;
import com.miui.lib_common.MMKVGlobal;
import com.miui.lib_net.ServerClock;
import com.miui.xm_base.R;
import com.miui.xm_base.map.LocationDetailActivity;
import com.miui.xm_base.services.RemoteCallService;

import miuix.appcompat.app.AlertDialog;

public class PushNotifyManager {
    /**
     * At most one dialog is shown at a time; the field is non-null while a dialog exists and is
     * cleared by onDialogDismiss.
     */
    private static AlertDialog dialog;

    public static void handleClickedNotify(Context context, String[] parts) {
        if (null == parts || parts.length == 0) return;
        String notifyInfo = parts[0];
        KaLogger.info("PushNotifyManager", "handleClickedNotify: " + notifyInfo);
        // Any first part other than "locate" falls through to the main screen.
        switch (notifyInfo) {
            case "locate":
                jumpToLocationActivity(parts);
                break;
            default:
                jumpToMainActivity(true);
        }
    }

    public static void handleNotify(Context context, String[] parts) {
        if (null == parts || parts.length == 0) return;
        String notifyInfo = parts[0];
        KaLogger.warn("PushNotifyManager", "handleNotify: " + notifyInfo);
        // Only "updateFamily" is acted on; any other payload is just logged.
        switch (notifyInfo) {
            case "updateFamily":
                if (checkUpdateFamily(parts))
                    RemoteCallService.startFamilyUpdate(context);
                break;
        }
    }

    public static void handleUpdateFamily() {
        KaLogger.debug("PushNotifyManager", "handleUpdateFamily ");
        if (DeviceUtils.isAppInForeground(CommonApplication.getGreenguardUiProcessName())) {
            showFamilyChangeDialog();
        } else {
            DeviceUtils.exitApp(false);
        }
    }

    /**
     * Expects parts[1] and parts[2] as the account key, joined as "a:b", and parts[3] as a
     * millisecond timestamp. The push is rejected when it is more than 60 s older than the server
     * clock: a timestamp of 1000 against a server time of 62000 gives 61000 < 62000, so false. It
     * is also rejected when its timestamp is earlier than the last handle time saved on dialog
     * confirm. When the key matches the stored one, a stored update time of 0 accepts the push
     * without saving anything, an earlier timestamp rejects it, and otherwise the new time is
     * saved. A missing part or a bad number is logged and treated as accepted.
     */
    private static boolean checkUpdateFamily(String[] parts) {
        try {
            String lastAccountInfo = MMKVGlobal.getLastFamilyInfo2();
            String currentInfo = parts[1] + ":" + parts[2];
            long currentInfoTime = Long.parseLong(parts[3]);
            if (currentInfoTime + 60000 < ServerClock.getInstance().
                    currentTimeMillis()) {
                Log.d("PushNotifyManager", "currentInfoTime" + currentInfoTime + "__" +
                        ServerClock.getInstance().currentTimeMillis());
                return false; // update family info pushed more than 60s, no change
            }
            // check if UiProcess restarted
            long lastHandleTime = MMKVGlobal.getLastHandleTime2();
            if (currentInfoTime < lastHandleTime) {
                Log.d("PushNotifyManager", "app has restarted");
                return false;
            }
            if (lastAccountInfo.equals(currentInfo)) {
                long lastTime = MMKVGlobal.getLastFamilyUpdateTime2();
                if (lastTime == 0) return true;
                if (currentInfoTime < lastTime) return false; // no change
                else MMKVGlobal.setLastFamilyUpdateTime(currentInfoTime);
            }
            MMKVGlobal.setLastFamilyInfo(currentInfo);
        } catch (Exception e) {
            //catch parse exception. but we should perform update family info task.
            Log.e("PushNotifyManager", "UPDATE_FAMILY check error", e);
        }
        return true;
    }

    private static void jumpToLocationActivity(String[] param) {
        // Needs at least 8 parts; positions 1 and 2 give the uid and device id, 6 and 7 the
        // longitude and latitude. A non-numeric coordinate makes parseDouble throw, which is not
        // caught here.
        if (null == param || param.length < 8) {
            KaLogger.warn("PushNotifyManager", "jumpToLocationActivity: params error");
            return;
        }

        Intent intent = new Intent(CommonApplication.getAppContext(),
                LocationDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("uid", param[1]);
        bundle.putString("deviceId", param[2]);
        bundle.putDouble("longitude", Double.parseDouble(param[6]));
        bundle.putDouble("latitude", Double.parseDouble(param[7]));
        intent.putExtra("extra_bundle", bundle);
        CommonApplication.getAppContext().startActivity(intent);
    }

    private static void jumpToMainActivity(boolean expired) {
        KaLogger.debug("PushNotifyManager", "jumpToMainActivity: ");
        Bundle bundle = new Bundle();
        // The bundle reaches the main activity under "notification_bundle" through getMainIntent.
        bundle.putBoolean("keepEntryWay", true);
        CommonApplication.getAppContext().startActivity(NotificationHelper.getMainIntent(bundle));
    }

    private static void onDialogConfirm(DialogInterface dialog, int which) {
        DeviceUtils.restartApp();
        // The saved time makes checkUpdateFamily reject any later push stamped before this
        // confirmation.
        MMKVGlobal.setLastHandleTime(ServerClock.getInstance().currentTimeMillis());
    }


    private static void showFamilyChangeDialog() {
        // The dialog needs a live activity window, so nothing is shown when no foreground activity
        // is tracked.
        Activity mActivity = ForegroundTracker.getInstance().getCurrentActivity();
        if (null == mActivity) return;
        // Skips an activity that is finishing or destroyed, and the null check keeps a second
        // dialog from stacking on the first.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed() && dialog == null) {
            dialog = new AlertDialog.b(mActivity)
                    .G(R.string.family_change_title)
                    .m(R.string.family_change_content)
                    .A(R.string.third_chidl_account_pos, (dialog1, which) ->
                            onDialogConfirm(dialog1, which))
                    .w(dialog1 -> onDialogDismiss(dialog1))
                    .a();
            // Back presses and outside touches cannot close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private static void onDialogDismiss(DialogInterface dialog) {
        // Clearing the field lets the next handleUpdateFamily call show a new dialog.
        PushNotifyManager.dialog = null;
    }
}
