package app.notify;

import android.content.Context;

import com.miui.xm_base.R;
import com.miui.xm_base.push.NotificationHelper;
import app.push.model.PushMessage;

/**
 * App time limits (cmd 51): the settings provider gets the policy, the child sees that the app settings changed.
 */
public class AppConfigNotice extends PushTask<PushMessage> {
    public AppConfigNotice(Context context, PushMessage info, String key) {
        super(context, info, key);
    }

    @Override
    protected void onNotify() {
        new NotificationHelper().showNotification(context.getString(R.string.ntf_usage_app_cfg_update), context.getString(R.string.ntf_usage_app_cfg_detail), NotificationHelper.getMainIntent(null));
    }
}
