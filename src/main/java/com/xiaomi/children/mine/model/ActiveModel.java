/*
 * Exposes the activity endpoints as LiveData of Resource. Each method builds an anonymous
 * RemoteDataResource whose fetchDataFromRemote gets the ActivityApi service from the
 * HttpClientManager singleton and returns that call's observable. getResult then hands back the
 * LiveData that the caller observes.
 */
package com.xiaomi.children.mine.model;

import androidx.lifecycle.LiveData;

import com.xiaomi.children.mine.bean.ActiveAwardBean;
import com.xiaomi.children.mine.bean.ActiveBean;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

import io.reactivex.Observable;

import app.api.ActivityApi;

public class ActiveModel extends BaseViewModel {

    /**
     * 活动
     */
    public LiveData<Resource<ActiveBean>> queryActivity() {
        return new RemoteDataResource<ActiveBean, ActiveBean>() {
            @Override
            protected Observable<NetResponse<ActiveBean>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(ActivityApi.class).queryActivity();
            }

        }.getResult();
    }

    /**
     * 领取奖励
     */
    public LiveData<Resource<ActiveAwardBean>> receiveAward(String tastId) {
        return new RemoteDataResource<ActiveAwardBean, ActiveAwardBean>() {
            @Override
            protected Observable<NetResponse<ActiveAwardBean>> fetchDataFromRemote() {
                // tastId is captured by the anonymous class and passed through unchanged, with no
                // null or empty check here.
                return HttpClientManager.getInstance().getService(ActivityApi.class).receiveAward(tastId);
            }

        }.getResult();
    }

    public LiveData<Resource<Object>> uploadLoginState() {
        return new RemoteDataResource<Object, Object>() {
            @Override
            protected Observable<NetResponse<Object>> fetchDataFromRemote() {
                // The result type is Object, so no particular response structure is modeled for
                // this call.
                return HttpClientManager.getInstance().getService(ActivityApi.class).uploadLoginState();
            }

        }.getResult();
    }
}
