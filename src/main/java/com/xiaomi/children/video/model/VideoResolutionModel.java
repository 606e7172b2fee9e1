/*
 * Chooses which resolution of a MediaUrlBean to play. The preferred type is the one cached by
 * MediaDataManager. When none is cached (-1), a network-based default from
 * changeResolutionTypeByNetWork is used instead: high on Wi-Fi, normal on any other connection.
 * getResolutionByType returns the entry whose type matches, or else the first entry. The network
 * default is static, so all instances share it.
 */
package com.xiaomi.children.video.model;

import com.mi.playerlib.MediaDataManager;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.library.utils.Logger;

import java.util.List;

import app.core.NetworkUtils;

public class VideoResolutionModel extends BaseViewModel {

    private final String TAG = "VideoResolutionModel";

    /**
     * Records the type picked by the first-entry fallback; setMediaUrlBean resets it to -1.
     */
    private static int sResolutionTypeTemp = -1;
    /**
     * Static and shared by every instance. It stays -1 if no connection was seen while no type was
     * cached.
     */
    private static int sResolutionTypeByNetWork = -1;

    private MediaUrlBean mMediaUrlBean;

    public VideoResolutionModel() {
        // Computed at construction, so a later network change needs another
        // changeResolutionTypeByNetWork call.
        changeResolutionTypeByNetWork();
    }

    private MediaUrlBean.ResolutionBean getResolutionByType(MediaUrlBean mediaUrlBean) {
        if (mediaUrlBean == null) {
            return null;
        }
        List<MediaUrlBean.ResolutionBean> resolutions = mediaUrlBean
                .getResolutionList();
        int resolutionType = MediaDataManager
                .getInstance().getVideoIndex(); //拿到缓存下来的清晰度的Type
        if (resolutionType == -1) {
            resolutionType = sResolutionTypeByNetWork;
        }

        Logger.info(TAG, "resolutionType = " + resolutionType);

        // An exact type match wins. For example, with no cached type on Wi-Fi, the loop looks for
        // MEDIA_RESOLUTION_HIGH.
        for (int i = 0; i < resolutions.size(); i++) {
            MediaUrlBean.ResolutionBean resolution = resolutions.get(i);
            if (resolution.resolutionType == resolutionType) {
                return resolution;
            }
        }

        MediaUrlBean.ResolutionBean selectedResolution = null;
        // Without a match, the first entry is used; an empty list yields null.
        if (resolutions.size() > 0) {
            selectedResolution = resolutions.get(0);
            sResolutionTypeTemp = selectedResolution.resolutionType;
        }

        return selectedResolution;
    }

    public void changeResolutionTypeByNetWork() {
        // Updates the default only when no type is cached and the device is connected; otherwise
        // the previous static value stays.
        if (MediaDataManager.getInstance().getVideoIndex() == -1) {
            if (NetworkUtils.isConnected(CommonApplication.requireInstance())) {
                if (NetworkUtils.isWifi()) {
                    sResolutionTypeByNetWork = MediaUrlBean.MEDIA_RESOLUTION_HIGH;
                } else {
                    sResolutionTypeByNetWork = MediaUrlBean.MEDIA_RESOLUTION_NORMAL;
                }
            }
        }
    }

    public List<MediaUrlBean.ResolutionBean> getResolutionList() {
        // null until setMediaUrlBean has been called.
        if (mMediaUrlBean == null) {
            return null;
        }
        return mMediaUrlBean.getResolutionList();
    }


    public MediaUrlBean.ResolutionBean getResolutionByType() {
        return getResolutionByType(getMediaUrlBean());
    }

    public MediaUrlBean getMediaUrlBean() {
        return mMediaUrlBean;
    }

    public void setMediaUrlBean(MediaUrlBean mediaUrlBean) {
        // A new bean clears the remembered fallback type.
        mMediaUrlBean = mediaUrlBean;
        sResolutionTypeTemp = -1;
    }

}
