package app.notify;

import android.content.Context;

import app.api.response.PoiListResponse.Poi;
import app.push.model.SignalMessage;

import com.miui.lib_common.KaLogger;
import com.miui.xm_base.map.FenceUtils;

import location.LocationHelper;

/**
 * Adds or changes a safety fence (cmd 44): the body's content is the fence id, stored like
 * FenceDeleteTask removes it, then the position is reported.
 */
public class FenceTask extends PushTask<SignalMessage> {
    public FenceTask(Context context, SignalMessage info, String key) {
        super(context, info, key);
    }

    @Override
    protected void onPrepare() {
        Poi poi = new Poi();
        poi.id = data.content;
        FenceUtils.INSTANCE.updateFence(poi);
        KaLogger.info(LocationHelper.getLocationKey() + tag, "update fence: ");
        LocationHelper.INSTANCE.report(null, true, null);
    }
}
