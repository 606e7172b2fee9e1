package app.notify;

import android.content.Context;
import android.content.Intent;

import com.miui.lib_common.KaLogger;
import com.miui.lib_common.PushStatReporter;
import com.miui.lib_common.SystemSettingsHelper;
import com.miui.xm_base.R;
import com.miui.xm_base.push.NotificationHelper;

import com.miui.xm_base.result.push.ApplyPermissionInfo;

/**
 * Handles a permission-application push. It always posts a notification, and outside kid mode it
 * also opens the same target screen straight away.
 */
public class ApplyPermissionTask extends PushTask<ApplyPermissionInfo> {
    private String tag3 = "ApplyPermissionCmd";

    public ApplyPermissionTask(Context ctx, ApplyPermissionInfo info) {
        super(ctx, info);
    }

    @Override
    protected void onNotify() {
        KaLogger.debug(tag3, "notifyUI: " + data.pushJson);
        Intent push = NotificationHelper.getPushIntent("62", data.bodyJson);
        // Only the notification's intent carries this flag, so the opened screen can tell a
        // notification tap from the direct launch below, which does not set it.
        push.putExtra("jumpFromNotify", true);
        new NotificationHelper().showNotification(context.getString(R.string.receive_apply_permision), context.getString(R.string.receive_apply_permision_des, data.getDisplayName()), push);

        PushStatReporter.reportPushEvent("receive", "守护权限申请", "守护权限申请", "");

        if (!SystemSettingsHelper.isDalteTiaEnabled()) {
            // 如果kid mode 开启的话就不去响应了，走通知的方式
            Intent intent = NotificationHelper.getPushIntent("62", data.bodyJson);
            context.startActivity(intent);
        }
    }
}
