/*
 * Fetches a media item's detail block from MediaApi and publishes it as a Resource through one
 * MediatorLiveData. getVideoDetail starts the request on the cache pool, handles the outcome on
 * the main executor, and returns the same LiveData that getResult exposes. Every call, whatever
 * its mediaId, therefore posts into that one stream.
 */
package com.xiaomi.children.video.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.video.player.MediaApi;

import com.fenrerex.http.HttpManager;
import com.fenrerex.http.Result;
import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.model.DisplayItem;
import com.xiaomi.children.video.bean.MediaBlock;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.http.Status;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

import app.core.ThreadUtils;

import io.reactivex.schedulers.Schedulers;

import app.observer.BaseObserver;

public class VideoModel extends BaseViewModel {

    public static final String TAG = "VideoModel";

    /**
     * Holds the latest detail outcome. SUCCESS carries the block, and ERROR carries null data plus
     * the exception.
     */
    private MediatorLiveData<Resource<MediaBlock<DisplayItem>>> mResult =
        new MediatorLiveData<>();

    public LiveData<Resource<MediaBlock<DisplayItem>>> getVideoDetail(long mediaId) {
        // The two arguments after the id are fixed at 1 for every request.
        HttpManager.getInstance().createService(MediaApi.class)
            .getVideoDetail(mediaId, 1, 1)
            .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
            .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
            .subscribe(new BaseObserver<MediaBlock<DisplayItem>>() {

                @Override
                public void onFailure(Result<MediaBlock<DisplayItem>> response) {
                    PLog.debug(TAG, "requestActData() success !!");
                    // Rebuilds the HttpException from the failed Result's message and code, and
                    // leaves the data null.
                    mResult.postValue(
                        new Resource<>(Status.ERROR, null, new HttpException(response.getException().getMessage(), response.getException().getCode())));
                }

                @Override
                public void onSuccess(Result<MediaBlock<DisplayItem>> response) {
                    PLog.debug(TAG, "requestActData() success !!");
                    // response.getData() is posted unchecked, so SUCCESS may carry null.
                    mResult.postValue(new Resource<>(Status.SUCCESS, response.getData(), null));
                }
            });
        // Returned at once, before the response arrives; observers get the value later through
        // postValue.
        return mResult;
    }


    public LiveData<Resource<MediaBlock<DisplayItem>>> getResult() {
        return mResult;
    }
}
