package app.notify;

import android.content.Context;

import app.push.model.ActionMessage;

import com.miui.lib_common.KaLogger;

import location.LocationHelper;

public class AppUsageTask extends PushTask<ActionMessage> {
    public AppUsageTask(Context context, ActionMessage info, String key) {
        super(context, info, key);
    }

    @Override
    protected void onPrepare() {
        String address = data == null ? "" : data.content;
        KaLogger.info(LocationHelper.getLocationKey() + tag, ": ");
        // A null target is passed on as an empty string.
        LocationHelper.INSTANCE.report(address, true, data.target != null ? data.target : "");
    }

    /**
     * Overridden as empty, so this push only triggers the location report and the acknowledgement.
     */
    @Override
    protected void onNotify() {
    }
}
