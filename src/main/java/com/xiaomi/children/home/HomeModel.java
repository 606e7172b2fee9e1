/*
 * View model that exposes two remote loads for the home screen as LiveData of ResultWrapper. Each
 * method builds a new RemoteDataResource, whose fetchDataFromRemote gets HomeService from the
 * shared HttpClientManager and calls one endpoint. The method then returns that resource's
 * getResult. Each call builds a new resource rather than reusing an earlier one.
 */
package com.xiaomi.children.home;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.xiaomi.businesslib.beans.HomeBean;
import com.xiaomi.children.home.beans.CmsDeviceInfoBean;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

public class HomeModel extends BaseViewModel {
    public LiveData<ResultWrapper<HomeBean>> getHomeInfo() {
        return new RemoteDataResource<HomeBean, HomeBean>() {

            @Override
            @SuppressLint("CheckResult")
            protected io.reactivex.Observable<NetResponse<HomeBean>> fetchDataFromRemote() {
                // Returns the service Observable unsubscribed; the resource builds the LiveData
                // from it.
                return HttpClientManager.getInstance().getService(HomeService.class)
                        .fetchHomeInfo();
            }
        }.getResult();
    }

    /**
     * Loads CMS device info the same way, through a different HomeService endpoint.
     */
    public LiveData<ResultWrapper<CmsDeviceInfoBean>> getCmsDeviceInfo() {
        return new RemoteDataResource<CmsDeviceInfoBean, CmsDeviceInfoBean>() {
            @Override
            @SuppressLint("CheckResult")
            protected io.reactivex.Observable<NetResponse<CmsDeviceInfoBean>> fetchDataFromRemote
                    () {
                return HttpClientManager.getInstance().getService(HomeService.class)
                        .getCmsDeviceInfo();
            }
        }.getResult();
    }
}
