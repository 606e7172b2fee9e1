/*
 * Loads an audio album and its chapter pages over HTTP and publishes every outcome on one
 * LiveData. getAudioAlbum fetches the full detail. loadMoreChapter, refreshChapter and
 * refreshMoreChapter first move the inherited page counters and then fetch one chapter page
 * through getAudioChapter. Each request runs on the cached thread pool, is observed on the main
 * executor, and ends in a SUCCESS or ERROR Resource, so album and chapter results reach observers
 * in arrival order.
 */
package com.xiaomi.children.video.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.video.player.MediaApi;

import com.xiaomi.businesslib.beans.ChapterInfoBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.children.video.bean.RadioDetailBean;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.http.Status;
import com.xiaomi.library.utils.Logger;

import app.core.ThreadUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * 专辑详情Model
 */
public class AudioModel extends PageViewModel2 {
    private static final String TAG = "AudioModel";

    /**
     * Shared stream for both album and chapter loads; it holds only the latest posted Resource, so
     * a later reply replaces an earlier one whichever kind it is.
     */
    private MediatorLiveData<Resource<RadioDetailBean>> mResult;
    private long mediaId;
    MediaBean mMediaBean;

    public AudioModel() {
        super();
        mResult = new MediatorLiveData<>();
    }

    public void setMediaBean(MediaBean mediaBean) {
        mMediaBean = mediaBean;
    }

    public MediaBean getMediaBean() {
        return mMediaBean;
    }

    /**
     * Calls refresh(), then copies the resulting page into the refresh-more counter so that later
     * refreshMoreChapter calls count from the same start page. It requests 50 items of that page.
     */
    public void getAudioAlbum(long id) {
        refresh();
        setRefreshMorePage(getPage());
        Logger.info(TAG, "refreshChapter page = " + getPage());

        HttpClientManager.getInstance().getService(MediaApi.class)
                .getAudioDetail(id, getPage(), 50)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(response -> {
                    if (response.success()) {
                        mResult.postValue(new Resource<>(Status.SUCCESS, response.getData(), null));
                    } else {
                        // A reply that arrived but reports failure keeps the server message and
                        // code; the error branch below wraps the thrown Throwable instead.
                        mResult.postValue(new Resource<>(Status.ERROR, null,
                                new HttpException(response.getMsg(), response.getCode())));
                    }
                }, e -> {
                    mResult.postValue(new Resource<>(Status.ERROR, null, new HttpException(e)));
                });
    }

    /**
     * Chapter replies carry only a ChapterInfoBean, so each one is wrapped in a new
     * RadioDetailBean whose only field set here is chapters_info; observers must tell these apart
     * from full album details.
     */
    private void getAudioChapter(long id, int page) {
        HttpClientManager.getInstance().getService(MediaApi.class)
                .getAudioChapter(id, 1, page, 50)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(response -> {
                    if (response.success()) {
                        ChapterInfoBean chapterInfoBean = response.getData();
                        RadioDetailBean radioDetailBean = new RadioDetailBean();
                        radioDetailBean.chapters_info = chapterInfoBean;
                        mResult.postValue(new Resource<>(Status.SUCCESS, radioDetailBean, null));
                    } else {
                        mResult.postValue(new Resource<>(Status.ERROR, null,
                                new HttpException(response.getMsg(), response.getCode())));
                    }
                }, e -> {
                    mResult.postValue(new Resource<>(Status.ERROR, null, new HttpException(e)));
                });
    }

    public void loadMoreChapter(long id) {
        loadMore();
        Logger.info(TAG, "loadMoreChapter page = " + getPage());
        getAudioChapter(id, getPage());
    }

    public void refreshChapter(long id, int defaultPage) {
        // Example: refreshChapter(id, 3) seeds both the normal and refresh-more counters from 3,
        // then fetches whatever getPage() reports after refresh(3).
        refresh(defaultPage);
        setRefreshMorePage(defaultPage);
        Logger.info(TAG, "refreshChapter page = " + getPage());
        getAudioChapter(id, getPage());
    }

    public void refreshMoreChapter(long id) {
        refreshMore();
        Logger.info(TAG, "refreshMoreChapter page = " + getRefreshMorePage());
        // Uses getRefreshMorePage() rather than getPage(), so this counter moves independently of
        // loadMoreChapter.
        getAudioChapter(id, getRefreshMorePage());
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public LiveData<Resource<RadioDetailBean>> getResult() {
        return mResult;
    }
}
