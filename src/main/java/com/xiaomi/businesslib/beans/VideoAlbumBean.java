/*
 * Album media item of type 1. Its episode list is numbered when assigned, and the album counts as
 * empty when media or episodes are missing.
 */
package com.xiaomi.businesslib.beans;

import com.fenrerex.tvhome.model.Block;

import java.util.List;

import app.media.MediaItem;

public class VideoAlbumBean<T> implements MediaItem {


    private List<VideosBean> mediaCiList;
    public MediaBean media;
    public Block blocks;


    /**
     * Null is ignored and keeps the previous list. Otherwise each episode gets index and localCi
     * equal to its position and size equal to the count, so three episodes get 0, 1, 2 with size
     * 3.
     */
    public void setMediaCiList(List<VideosBean> mediaCiList) {

        if (mediaCiList == null) {
            return;
        }
        this.mediaCiList = mediaCiList;
        for (int i = 0; i < this.mediaCiList.size(); i++) {
            this.mediaCiList.get(i).index = i;
            this.mediaCiList.get(i).localCi = i;
            mediaCiList.get(i).size = mediaCiList.size();
        }

    }

    public List<VideosBean> getMediaCiList() {
        return mediaCiList;
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        if(this.media==null|| this.mediaCiList==null || this.mediaCiList.size()==0){
            return true;
        }
        return false;
    }
}
