/*
 * Holds an audio album's media and its paged episode list, and renumbers every episode whenever
 * the list is set, appended to or prepended to. page, refreshMorePage and pageStatus record which
 * page the last change came from, so the view knows how to refresh. It reports media type 4.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.library.utils.Logger;

import java.util.List;

import app.media.MediaItem;

public class AudioAlbumBean implements MediaItem {
    /**
     * Episodes per page; used to turn a page number into a global episode offset.
     */
    public static final int PAGE_SIZE = 50;
    public static final int PAGE_DEFAULT = 1;
    final String TAG = "AudioAlbumBean";
    private MediaBean media;
    private List<VideosBean> mediaCiList;
    //刷新page 保证局部刷新的时候知道从哪里开始刷新
    private int refreshMorePage;
    //用于加载更多
    private int page;
    //刷新状态（分页加载的时候有用）
    private int pageStatus;

    public AudioAlbumBean() {
    }

    //刷新start = (refreshMorePage - 1) * PAGE_SIZE + index
    private void updateCustomAttrs() {
        // refreshMorePage must be set before setMediaCiList or insertMediaCiList; for example,
        // refreshMorePage 3 gives start 100, so the first episode gets localCi 100, while the
        // default 0 gives start -50.
        int start = (refreshMorePage - 1) * PAGE_SIZE;
        if (mediaCiList == null) {
            return;
        }
        Logger.info(TAG, "start = " + start + " refreshMorePage = " + refreshMorePage);
        for (int i = 0; i < mediaCiList.size(); i++) {
            mediaCiList.get(i).index = i;
            mediaCiList.get(i).localCi = i + start;
            mediaCiList.get(i).size = mediaCiList.size();
        }
    }

    private void updateCustomAttrs2() {
        int start = (page - 1) * PAGE_SIZE;
        if (mediaCiList == null) {
            return;
        }
        Logger.info(TAG, "start = " + start + " page = " + page);
        // Here localCi is the position in the whole accumulated list, so after page 2 of 50 is
        // appended the episodes read 0 to 99, with size 100.
        for (int i = 0; i < mediaCiList.size(); i++) {
            mediaCiList.get(i).index = i;
            mediaCiList.get(i).localCi = i;
            mediaCiList.get(i).size = mediaCiList.size();
        }
    }

    public void addMediaCiList(List<VideosBean> mediaCiList) {
        Logger.info(TAG, "addMediaCiList");
        if (mediaCiList == null) {
            return;
        }
        if (this.mediaCiList == null) {
            // The first list passed is stored by reference, so later appends modify the caller's
            // list.
            this.mediaCiList = mediaCiList;
        } else {
            this.mediaCiList.addAll(mediaCiList);
        }
        updateCustomAttrs2();
    }

    public void insertMediaCiList(List<VideosBean> mediaCiList) {
        Logger.info(TAG, "insertMediaCiList");
        // With no list yet, the given list is taken as is, even if it is null; otherwise it is put
        // in front of the current episodes before renumbering.
        if (this.mediaCiList == null) {
            this.mediaCiList = mediaCiList;
        } else if (mediaCiList != null) {
            this.mediaCiList.addAll(0, mediaCiList);
        }
        updateCustomAttrs();
    }

    public void setMediaCiList(List<VideosBean> mediaCiList) {
        Logger.info(TAG, "setMediaCiList");
        this.mediaCiList = mediaCiList;
        updateCustomAttrs();
    }

    public MediaBean getMedia() {
        return media;
    }

    public List<VideosBean> getMediaCiList() {
        return mediaCiList;
    }

    @Override
    public int getMediaType() {
        return 4;
    }

    @Override
    public boolean isEmpty() {
        return mediaCiList == null || mediaCiList.size() == 0;
    }

    public int getPage() {
        return page;
    }

    public int getPageStatus() {
        return pageStatus;
    }

    /**
     * pageStatus codes: 1 means refresh, 2 means refresh-more and 3 means load-more.
     */
    public boolean isRefresh() {
        return pageStatus == 1;
    }

    public boolean isloadMore() {
        return pageStatus == 3;
    }

    public boolean isRefreshMore() {
        return pageStatus == 2;
    }

    public void setMedia(MediaBean media) {
        this.media = media;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }

    public int getRefreshMorePage() {
        return refreshMorePage;
    }

    public void setRefreshMorePage(int refreshMorePage) {
        this.refreshMorePage = refreshMorePage;
    }
}
