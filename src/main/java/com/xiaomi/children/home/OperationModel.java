/*
 * View model that exposes two remote loads of operation activity data, both typed AwardBean. Each
 * method builds a new RemoteDataResource whose fetchDataFromRemote calls a different HomeService
 * endpoint through the shared HttpClientManager. It then returns the resource's LiveData of
 * ResultWrapper. The two methods differ only in the service method they call.
 */
package com.xiaomi.children.home;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.xiaomi.children.home.beans.AwardBean;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

public class OperationModel extends BaseViewModel {
    public LiveData<ResultWrapper<AwardBean>> getOperationActivity() {
        return new RemoteDataResource<AwardBean, AwardBean>() {
            @SuppressLint("CheckResult")
            @Override
            protected io.reactivex.Observable<NetResponse<AwardBean>> fetchDataFromRemote() {
                // Returns the service Observable unsubscribed; the resource exposes the outcome
                // through getResult.
                return HttpClientManager.getInstance().getService(HomeService.class)
                        .getOperationActivity();
            }
        }.getResult();
    }

    /**
     * Same shape as getOperationActivity, but it calls queryOperationActivity.
     */
    public LiveData<ResultWrapper<AwardBean>> queryOperation() {
        return new RemoteDataResource<AwardBean, AwardBean>() {
            @SuppressLint("CheckResult")
            @Override
            protected io.reactivex.Observable<NetResponse<AwardBean>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(HomeService.class)
                        .queryOperationActivity();
            }
        }.getResult();
    }


}
