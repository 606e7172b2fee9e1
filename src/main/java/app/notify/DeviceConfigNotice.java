package app.notify;

import android.content.Context;

import com.miui.xm_base.R;
import com.miui.xm_base.push.NotificationHelper;
import com.miui.xm_base.result.data.ContinuousLimitInfo;

/**
 * Continuous-use limit (cmd 54): the settings provider gets the policy, the child sees that the device settings changed.
 */
public class DeviceConfigNotice extends PushTask<ContinuousLimitInfo> {
    public DeviceConfigNotice(Context context, ContinuousLimitInfo info, String key) {
        super(context, info, key);
    }

    @Override
    protected void onNotify() {
        new NotificationHelper().showNotification(context.getString(R.string.ntf_usage_device_cfg_update), context.getString(R.string.ntf_usage_device_cfg_update1), NotificationHelper.getMainIntent(null));
    }
}
