/*
 * Groups a media's playback addresses by resolution level and chooses among them.
 * getResolutionList stamps each present level with its resolution constant and orders them 4K,
 * super, high, normal. getResolutionBean picks the best of the lower three and never returns 4K.
 */
package com.xiaomi.businesslib.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.util.ArrayList;
import java.util.List;

public class MediaUrlBean implements DataProtocol, MultiItem {

    /**
     * Level codes written into resolutionType; -1 marks no resolution.
     */
    public static final int MEDIA_RESOLUTION_NO = -1;
    public static final int MEDIA_RESOLUTION_4K = 1;
    public static final int MEDIA_RESOLUTION_HIGH = 2;
    public static final int MEDIA_RESOLUTION_SUPER = 3;
    public static final int MEDIA_RESOLUTION_NORMAL = 4;


    @SerializedName("4k")
    public ResolutionBean fourK;

    public ResolutionBean normal;
    public ResolutionBean high;
    @SerializedName("super")
    public ResolutionBean superX;

    public static class ResolutionBean implements LiveEvent, DataProtocol, MultiItem {
        public int resolutionType;
        public int fee;// 0-免费
        public String playurl;
        public String h265;  // 播放h265
        public String h264; //播放H264
        public int source; // 属于哪个来源

        public String getURL () {
            // Prefers h264 over h265 and never reads playurl; "" means there is no address.
            if (!TextUtils.isEmpty(h264)){
                return h264;
            } else if(!TextUtils.isEmpty(h265)){
                return h265;
            } else {
                return "";
            }
        }

        @Override
        public boolean checkData() {
            return true;
        }

        @Override
        public int getItemType() {
            return ViewTypes.DEFAULT_VIEW_TYPE;
        }

        public boolean isFree() {
            // Only a fee of exactly 0 counts as free.
            return fee == 0;
        }
    }


    /**
     * @return 最高的可用清晰度，都没有时为 null
     */
    public ResolutionBean getResolutionBean() {
        // fourK is skipped even when present, so super is the highest level returned.
        if (superX != null) {
            return superX;
        }
        if (high != null) {
            return high;
        }
        if (normal != null) {
            return normal;
        }
        return null;
    }

    public List<ResolutionBean> getResolutionList() {
        List<ResolutionBean> list = new ArrayList<>();
        if (fourK != null) {
            // Overwrites any resolutionType that came from the server, so after this call each
            // bean's type matches its slot.
            fourK.resolutionType = MEDIA_RESOLUTION_4K;
            list.add(fourK);
        }

        if (superX != null) {
            superX.resolutionType = MEDIA_RESOLUTION_SUPER;
            list.add(superX);
        }

        if (high != null) {
            high.resolutionType = MEDIA_RESOLUTION_HIGH;
            list.add(high);
        }

        if (normal != null) {
            normal.resolutionType = MEDIA_RESOLUTION_NORMAL;
            list.add(normal);
        }

        return list;
    }
    @Override
    public boolean checkData() {
        return true;
    }

    // 实现MultiItem接口
    @Override
    public int getItemType() {
        return ViewTypes.DEFAULT_VIEW_TYPE;
    }
}
