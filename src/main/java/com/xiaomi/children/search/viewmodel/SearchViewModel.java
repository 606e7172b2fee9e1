/*
 * Exposes three search requests as LiveData: filter info for an item, one page of filtered videos,
 * and results for a keyword. Each method builds an anonymous RemoteDataResource whose
 * fetchDataFromRemote gets the SearchApi service and makes a single call. The LiveData of Resource
 * returned by getResult is what the caller observes. No state is kept between calls.
 */
package com.xiaomi.children.search.viewmodel;

import androidx.lifecycle.LiveData;

import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.children.search.bean.response.SearchResult;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

import io.reactivex.Observable;

import java.util.List;

import tracking.InventoryTracker;

import api.SearchApi;

public class SearchViewModel extends BaseViewModel {

    public LiveData<Resource<BlockBean>> getFilterInfo(String itemId) {
        return new RemoteDataResource<BlockBean, BlockBean>() {
            @Override
            protected Observable<NetResponse<BlockBean>> fetchDataFromRemote() {
                // itemId is captured by the anonymous class, and the request itself is created
                // only when the resource invokes fetchDataFromRemote.
                return HttpClientManager.getInstance().getService(SearchApi.class).obtainFilterInfo(itemId);
            }
        }.getResult();
    }

    public LiveData<Resource<BlockBean>> getFilterVideos(String pageId, int pageIndex, int pageSize) {
        return new RemoteDataResource<BlockBean, BlockBean>() {
            @Override
            protected Observable<NetResponse<BlockBean>> fetchDataFromRemote() {
                // pageIndex and pageSize pass through unchanged, and the trailing argument is
                // always 1 for these page requests.
                return HttpClientManager.getInstance().getService(SearchApi.class)
                        .obtainFilterVideos(pageId, pageIndex, pageSize, 1);
            }
        }.getResult();
    }

    public LiveData<Resource<List<SearchResult>>> searchResults(String keyword) {
        // The report is sent on every call, before the request is even created, so it counts
        // search attempts whether or not the request later succeeds.
        InventoryTracker.getInstance().report("search");
        return new RemoteDataResource<List<SearchResult>, List<SearchResult>>() {
            @Override
            protected Observable<NetResponse<List<SearchResult>>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(SearchApi.class)
                        .obtainSearchResult(keyword);
            }
        }.getResult();

    }
}
