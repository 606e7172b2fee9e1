/*
 * Turns a feed url into LiveData holding a wrapped BlockBean by calling CmsFeedApi.fetchFeedInfo
 * through HttpClientManager's service inside a RemoteDataResource.
 */
package com.xiaomi.children.cmsfeed;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

import io.reactivex.Observable;

public class CmsViewModel extends BaseViewModel {

    /**
     * Each call builds a new resource and request, so every page load gets its own LiveData.
     */
    public LiveData<ResultWrapper<BlockBean>> loadFeed(String url) {
        return new RemoteDataResource<BlockBean, BlockBean>() {

            @Override
            @SuppressLint("CheckResult")
            protected Observable<NetResponse<BlockBean>> fetchDataFromRemote() {
                return HttpClientManager.getInstance()
                        .getService(CmsFeedApi.class)
                        .fetchFeedInfo(url);
            }
        }.getResult();
    }

}
