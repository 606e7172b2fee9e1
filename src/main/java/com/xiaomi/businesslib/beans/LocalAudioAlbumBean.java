/*
 * Pairs an audio album's media with its track list and exposes both as a media item of type 6.
 * setMediaCiList stamps each track with its position, the list size, the album's mediaid and its
 * poster link, so media must be set first.
 */
package com.xiaomi.businesslib.beans;

import java.util.List;

import app.media.MediaItem;

public class LocalAudioAlbumBean implements MediaItem {

    public MediaBean media;
    private List<VideosBean> mediaCiList;

    public void setMediaCiList(List<VideosBean> mediaCiList) {
        // A null list is ignored and the earlier list is kept.
        if (mediaCiList == null) {
            return;
        }
        this.mediaCiList = mediaCiList;
        for (int i = 0; i < this.mediaCiList.size(); i++) {
            VideosBean item = this.mediaCiList.get(i);
            item.index = i;
            item.size = this.mediaCiList.size();
            item.mediaid = media.mediaid;
            item.poster_link_1080p = item.posterurl;
        }
    }

    public List<VideosBean> getMediaCiList() {
        return mediaCiList;
    }

    @Override
    public int getMediaType() {
        return 6;
    }

    @Override
    public boolean isEmpty() {
        // Empty unless media is set and the track list holds at least one item.
        return !(media != null && mediaCiList != null && mediaCiList.size() != 0);
    }
}
