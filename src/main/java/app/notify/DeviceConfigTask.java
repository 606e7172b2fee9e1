package app.notify;

import android.content.Context;

import com.miui.xm_base.R;
import com.miui.xm_base.push.NotificationHelper;

import com.miui.xm_base.result.data.DeviceLimitInfo;

/**
 * The payload is not read. It always shows a fixed update notification that opens the main screen,
 * and the key enables the acknowledgement.
 */
public class DeviceConfigTask extends PushTask<DeviceLimitInfo> {
    public DeviceConfigTask(Context context, DeviceLimitInfo info, String key) {
        super(context, info, key);
    }

    @Override
    protected void onNotify() {
        // 管控更新通知
        new NotificationHelper().showNotification(context.getString(R.string.ntf_usage_device_cfg_update), context.getString(R.string.ntf_usage_app_cfg_detail), NotificationHelper.getMainIntent(null));
    }
}
