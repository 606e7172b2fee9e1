/*
 * A playlist of audio albums that keeps the albums and their episodes in two lists and renumbers
 * the episodes as they are set or appended. It reports media type 3 and counts as empty unless
 * both lists have entries.
 */
package com.xiaomi.businesslib.beans;

import java.util.List;

public class AudioPlayListBean extends PlayListBean {
    private List<MediaBean> mediaBeanList;
    private List<VideosBean> mediaCiList;
    private int page;
    private boolean isRefresh;
    private long playListId;

    /**
     * Gives each episode its index in the combined list, with localCi equal to that index and size
     * equal to the total; for example, 30 episodes appended to 20 read 0 to 49, with size 50.
     */
    private void addCustomAttrs() {
        if (mediaCiList == null) {
            return;
        }
        for (int i = 0; i < mediaCiList.size(); i++) {
            mediaCiList.get(i).index = i;
            mediaCiList.get(i).localCi = i;
            mediaCiList.get(i).size = mediaCiList.size();
        }
    }

    public void addMediaBeanList(List<MediaBean> mediaBeanList) {
        // The first album list is kept by reference, and later lists are appended to it.
        if (this.mediaBeanList == null) {
            this.mediaBeanList = mediaBeanList;
        } else {
            this.mediaBeanList.addAll(mediaBeanList);
        }
    }

    public void addMediaCiList(List<VideosBean> mediaCiList) {
        if (mediaCiList == null) {
            return;
        }
        // Episodes follow the same sharing rule; a null episode list is ignored.
        if (this.mediaCiList == null) {
            this.mediaCiList = mediaCiList;
        } else {
            this.mediaCiList.addAll(mediaCiList);
        }
        addCustomAttrs();
    }

    @Override
    public boolean isEmpty() {
        return mediaBeanList == null || mediaBeanList.size() == 0 || mediaCiList == null || mediaCiList.size() == 0;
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
        return 3;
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
