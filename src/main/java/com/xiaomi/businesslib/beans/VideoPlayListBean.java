/*
 * Play-list media item of type 2 that collects movies and episodes page by page. Adding or setting
 * episodes renumbers the whole episode list. The item counts as empty unless both lists hold at
 * least one entry.
 */
package com.xiaomi.businesslib.beans;

import java.util.List;

public class VideoPlayListBean extends PlayListBean {


    private boolean isRefresh;
    private List<MediaBean> mediaBeanList;//播单电影列表
    private List<VideosBean> mediaCiList;
    private int page;
    private long playListId;

    /**
     * Numbering runs only when both lists are set, so episodes stored before any movie list stay
     * unnumbered until the next episode add or set. It covers the whole list: 10 existing plus 5
     * new gives index 0 to 14 and size 15 on every item.
     */
    private void addCustomAttrs() {
        if (mediaBeanList == null || mediaCiList == null) {
            return;
        }
        for (int i = 0; i <  mediaCiList.size(); i++) {
            mediaCiList.get(i).index = i;
            mediaCiList.get(i).localCi = i;
            mediaCiList.get(i).size = mediaCiList.size();
        }
    }

    /**
     * The first call keeps the caller's list object itself, so later calls append into that same
     * list.
     */
    public void addMediaBeanList(List<MediaBean> mediaBeanList) {
        if (this.mediaBeanList == null) {
            this.mediaBeanList = mediaBeanList;
        } else {
            this.mediaBeanList.addAll(mediaBeanList);
        }

    }

    /**
     * Null is ignored. The first list passed is stored directly, and later pages are appended into
     * it before the whole list is renumbered.
     */
    public void addMediaCiList(List<VideosBean> mediaBeanList) {
        if (mediaBeanList == null) {
            return;
        }
        if (mediaCiList == null) {
            mediaCiList = mediaBeanList;
        } else {
            mediaCiList.addAll(mediaBeanList);
        }
        addCustomAttrs();
    }

    @Override
    public boolean isEmpty() {
        if(this.mediaBeanList==null|| this.mediaBeanList.size()==0 || this.mediaCiList==null || this.mediaCiList.size()==0){
            return true;
        }
        return false;
    }

    public void setMediaCiList(List<VideosBean> mediaCiList) {
        this.mediaCiList = mediaCiList;
        addCustomAttrs();
    }

    public List<MediaBean> getMediaBeanList() {
        return mediaBeanList;
    }

    public List<VideosBean> getMediaCiList() {
        return mediaCiList;
    }

    @Override
    public int getMediaType() {
        return 2;
    }

    public int getPage() {
        return page;
    }

    public long getPlayListId() {
        return playListId;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setMediaBeanList(List<MediaBean> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
