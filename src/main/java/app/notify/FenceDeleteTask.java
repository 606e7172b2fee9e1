package app.notify;

import android.content.Context;

import app.api.response.PoiListResponse.Poi;
import app.push.model.BannerMessage;

import com.miui.lib_common.KaLogger;
import com.miui.xm_base.map.FenceUtils;

import location.LocationHelper;

public class FenceDeleteTask extends PushTask<BannerMessage> {
    private String value = "";

    public FenceDeleteTask(Context context, BannerMessage info, String key) {
        super(context, info, key);
    }

    @Override
    protected void onPrepare() {
        // data.content is taken as the id of the fence to delete. Only the id is set on the Poi.
        Poi poi = new Poi();
        poi.id = data.content;
        FenceUtils.INSTANCE.deleteFence(poi);
        KaLogger.info(LocationHelper.getLocationKey() + tag, "delete fence: ");
        // A location report follows the deletion. onNotify is not overridden, so no notification
        // is shown.
        LocationHelper.INSTANCE.report(null, true, null);
    }
}
