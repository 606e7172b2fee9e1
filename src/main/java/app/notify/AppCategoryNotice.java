package app.notify;

import android.content.Context;

import com.miui.xm_base.R;
import com.miui.xm_base.push.NotificationHelper;
import app.push.model.NoticeMessage;

/**
 * App-category time limits (cmd 52): the settings provider gets the policy, the child sees that the app settings changed.
 */
public class AppCategoryNotice extends PushTask<NoticeMessage> {
    public AppCategoryNotice(Context context, NoticeMessage info, String key) {
        super(context, info, key);
    }

    @Override
    protected void onNotify() {
        new NotificationHelper().showNotification(context.getString(R.string.ntf_usage_app_cfg_update), context.getString(R.string.ntf_usage_app_cfg_detail), NotificationHelper.getMainIntent(null));
    }
}
