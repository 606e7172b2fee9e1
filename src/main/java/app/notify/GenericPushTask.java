package app.notify;

import android.content.Context;

import com.miui.xm_base.result.push.GenericPushInfo;

/**
 * Adds no hooks. execute only writes the policy and, when a key is given, sends the
 * acknowledgement.
 */
public class GenericPushTask extends PushTask<GenericPushInfo> {
    public GenericPushTask(Context context, GenericPushInfo info, String key) {
        super(context, info, key);
    }
}
