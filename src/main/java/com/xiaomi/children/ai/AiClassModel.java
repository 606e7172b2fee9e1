/*
 * Fetches an AI detail record for one media id over HTTP with RxJava and republishes the outcome
 * into a single LiveData. The request runs on a cached thread pool and is observed on the main
 * executor. Both success and failure are wrapped as ResultWrapper values with SUCCESS or ERROR
 * status, so observers never receive an exception directly. Each subscription goes into a
 * CompositeDisposable that is cleared when the view model is cleared.
 */
package com.xiaomi.children.ai;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.xiaomi.children.video.bean.MediaDetailBean;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.commonlib.http.Status;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.ai.AiDetailApi;
import app.core.ThreadUtils;

public class AiClassModel extends BaseViewModel {

    /**
     * Shared by every loadAiDetail call and by getDetailLiveData, so repeated loads publish into
     * the same stream and observers see only the latest value.
     */
    private MediatorLiveData<ResultWrapper<MediaDetailBean>> detailLiveData = new MediatorLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Returns the shared LiveData at once; the value arrives later through postResponse or
     * postError.
     */
    public LiveData<ResultWrapper<MediaDetailBean>> loadAiDetail(long mediaId) {
        disposables.add(HttpClientManager.getInstance().getService(AiDetailApi.class)
                .getAiDetail(mediaId)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(response -> postResponse(response), e -> postError(e)));

        return detailLiveData;
    }
    private void postResponse(NetResponse response) throws Exception {
        // A response that reports failure is not thrown; it becomes an ERROR wrapper that carries
        // the server message and code.
        if (response.success()) {
            ResultWrapper<MediaDetailBean> resultWrapper = new ResultWrapper<>(Status.SUCCESS,
                (MediaDetailBean) response.getData(), null);
            // postValue can be called from any thread, and observers receive the value on the main
            // thread.
            detailLiveData.postValue(resultWrapper);
        } else {
            ResultWrapper<MediaDetailBean> resultWrapper = new ResultWrapper<>(Status.ERROR, null,
                new HttpException(response.getMsg(), response.getCode()));
            detailLiveData.postValue(resultWrapper);
        }
    }

    /**
     * 请求错误的数据流
     */
    private void postError(Throwable e) throws Exception {

        ResultWrapper<MediaDetailBean> resultWrapper = new ResultWrapper<>(Status.ERROR, null,
            new HttpException(e));
        detailLiveData.postValue(resultWrapper);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes pending requests but leaves the container usable.
        disposables.clear();
    }

    public MediatorLiveData<ResultWrapper<MediaDetailBean>> getDetailLiveData() {
        return detailLiveData;
    }
}
