/*
 * Queries the status of one episode of a media item and publishes the resulting
 * MediaAggregationBean through a LiveData. loadMediaStatus builds the request from fields of the
 * media and episode beans, runs it on the cached thread pool and observes it on the main executor.
 * It returns the same LiveData that getResult exposes, so callers can observe either one. Every
 * call posts to that single object, and observers see only the most recent result.
 */
package com.xiaomi.children.video.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.observer.BaseObserver;
import app.video.player.MediaApi;

import com.fenrerex.http.HttpManager;
import com.fenrerex.http.Result;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.MediaStatusBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.http.Status;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.library.utils.Logger;

import app.core.ThreadUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * 下载Model
 */
public class DownloadModel extends BaseViewModel {
    private final String TAG = "DownloadModel";
    private MediatorLiveData<Resource<MediaAggregationBean>> mResult;

    public DownloadModel() {
        mResult = new MediatorLiveData<>();
    }

    public LiveData<Resource<MediaAggregationBean>> loadMediaStatus(MediaBean mediaBean, VideosBean videosBean, int type) {
        Logger.info(TAG, "loadMediaStatus");
        // When either bean is missing it returns null instead of the LiveData and sends no
        // request, so callers must check before observing.
        if (mediaBean == null || videosBean == null) {
            return null;
        }
        String qilucode = mediaBean.getPCode();
        String ci = videosBean.ci;
        int payType = videosBean.pay_type;

        // The request carries the media id, the caller's type, the episode's ci, source and pay
        // type, and the media's program code.
        HttpManager.getInstance().createService(MediaApi.class)
                .getMediaStatus(mediaBean.mediaid, type, ci, videosBean.source, qilucode, payType)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(new BaseObserver<MediaStatusBean>() {
                    @Override
                    public void onSuccess(Result<MediaStatusBean> response) {
                        MediaStatusBean mediaStatusBean = response.getData();
                        // A successful reply with no body posts nothing, so observers keep their
                        // previous value and receive no ERROR.
                        if (mediaStatusBean == null) {
                            return;
                        }
                        mResult.postValue(new Resource<>(Status.SUCCESS, mediaStatusBean.data, null));
                    }

                    @Override
                    public void onFailure(Result<MediaStatusBean> response) {
                        // The HttpException keeps the message and code of the Result's exception,
                        // and the Resource has no data.
                        mResult.postValue(new Resource<>(Status.ERROR, null,
                                new HttpException(response.getException().getMessage(),
                                        response.getException().getCode())));
                    }
                });

        // Returned at once, before the reply arrives; the result shows up later through postValue.
        return mResult;
    }

    public LiveData<Resource<MediaAggregationBean>> getResult() {
        return mResult;
    }
}
