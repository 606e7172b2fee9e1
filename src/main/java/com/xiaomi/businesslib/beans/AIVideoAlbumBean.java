/*
 * Holds a media item and its episode list, and stamps each episode with its position, the list
 * size and album-level values when the list is set. It reports media type 5 and counts as empty
 * without media or episodes.
 */
package com.xiaomi.businesslib.beans;

import java.util.List;

import app.media.MediaItem;

public class AIVideoAlbumBean implements MediaItem {
    public MediaBean media;
    private List<VideosBean> mediaCiList;

    /**
     * media must be set first, because each episode copies media.mediaid; a null list is ignored
     * and the previous list is kept.
     */
    public void setMediaCiList(List<VideosBean> mediaCiList) {
        if (mediaCiList == null) {
            return;
        }
        this.mediaCiList = mediaCiList;
        for (int i = 0; i < this.mediaCiList.size(); i++) {
            final VideosBean videosBean = this.mediaCiList.get(i);
            videosBean.index = i;
            videosBean.localCi = i;
            videosBean.size = this.mediaCiList.size();
            videosBean.mediaid = media.mediaid;
            videosBean.pay_type = videosBean.fee;
            videosBean.poster_link_1080p = videosBean.posterurl;
        }
    }

    public List<VideosBean> getMediaCiList() {
        return mediaCiList;
    }

    @Override
    public int getMediaType() {
        return 5;
    }

    @Override
    public boolean isEmpty() {
        return media == null || mediaCiList == null || mediaCiList.size() == 0;
    }
}
