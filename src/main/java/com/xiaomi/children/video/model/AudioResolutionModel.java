/*
 * Chooses which resolution entry of a MediaUrlBean to play. The preferred type is the manual
 * choice if one was made; otherwise it comes from the network, high on Wi-Fi and normal on other
 * connections. All type fields are static, so every instance shares them. When the preferred type
 * is missing, the first entry is used and its type is remembered, so getResolutionType reports the
 * type actually picked until setMediaUrlBean clears it.
 */
package com.xiaomi.children.video.model;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.library.utils.Logger;

import java.util.List;

import app.core.NetworkUtils;

public class AudioResolutionModel extends BaseViewModel {
    private final String TAG = "AudioResolutionModel";
    /**
     * Type picked as a fallback or set by hand; -1 when unset. getResolutionType checks it first.
     */
    private static int sResolutionTypeTemp = -1;
    private MediaUrlBean mMediaUrlBean;

    // -1 代表是自动模式
    private static int sResolutionTypeByHand = -1;
    private static int sResolutionTypeByNetWork = -1;

    public AudioResolutionModel() {
        super();
        changeResolutionTypeByNetWork();
    }

    private MediaUrlBean.ResolutionBean getResolutionByType(MediaUrlBean mediaUrlBean) {
        if (mediaUrlBean == null) {
            return null;
        }

        MediaUrlBean.ResolutionBean result = null;
        List<MediaUrlBean.ResolutionBean> resolutions = mediaUrlBean.getResolutionList();
        // Example: with no manual choice (-1) on Wi-Fi the wanted type is MEDIA_RESOLUTION_HIGH.
        // If no entry has that type, the loop finds nothing and the first entry is used.
        int resolutionType = sResolutionTypeByHand == -1 ? sResolutionTypeByNetWork : sResolutionTypeByHand;
        Logger.info(TAG, "resolutionType = " + resolutionType);

        for (int i = 0; i < resolutions.size(); i++) {
            MediaUrlBean.ResolutionBean resolutionBean = resolutions.get(i);
            if (resolutionBean.resolutionType == resolutionType) {
                return resolutionBean;
            }
        }
        // An empty list returns null and leaves the temporary type unchanged.
        if (resolutions.size() > 0) {
            result = resolutions.get(0);
            sResolutionTypeTemp = result.resolutionType;
        }

        return result;
    }

    public static void setResolutionTypeByHand(int resolutionType) {
        sResolutionTypeByHand = resolutionType;
        sResolutionTypeTemp = resolutionType;
    }

    /**
     * Does nothing once a type has been set by hand. When offline it keeps the last network type,
     * which stays -1 if no connected call has happened yet.
     */
    public void changeResolutionTypeByNetWork() {
        if (sResolutionTypeByHand == -1) {
            if (NetworkUtils.isConnected(CommonApplication.requireInstance())) {
                if (NetworkUtils.isWifi()) {
                    sResolutionTypeByNetWork = MediaUrlBean.MEDIA_RESOLUTION_HIGH;
                } else {
                    sResolutionTypeByNetWork = MediaUrlBean.MEDIA_RESOLUTION_NORMAL;
                }
            }
        }
    }

    public static int getResolutionType() {
        if (sResolutionTypeTemp != -1) {
            return sResolutionTypeTemp;
        } else if (sResolutionTypeByHand != -1) {
            return sResolutionTypeByHand;
        } else {
            return sResolutionTypeByNetWork;
        }
    }

    public List<MediaUrlBean.ResolutionBean> getResolutionList() {
        if (mMediaUrlBean == null) {
            return null;
        }
        return mMediaUrlBean.getResolutionList();
    }

    public void setMediaUrlBean(MediaUrlBean mediaUrlBean) {
        mMediaUrlBean = mediaUrlBean;
        // New media clears the fallback, so the next lookup starts again from the manual or
        // network preference.
        sResolutionTypeTemp = -1;
    }

    public MediaUrlBean.ResolutionBean getResolutionByType() {
        return getResolutionByType(getMediaUrlBean());
    }

    public MediaUrlBean getMediaUrlBean() {
        return mMediaUrlBean;
    }
}
