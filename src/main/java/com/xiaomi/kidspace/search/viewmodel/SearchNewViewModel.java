/*
 * Loads search data over the network and hands it to observers through LiveData: hot words,
 * keyword suggestions and paged search results. Each load method builds a SearchApi service from
 * HttpManager, passes the call through TimeoutTransformer with 15 * 1000 = 15000 and then
 * RxSchedulers.applySchedulers, and subscribes a BaseObserver. On success the unwrapped data is
 * posted to one of the LiveData fields, which the getters expose. On failure the exception is only
 * logged, and the LiveData keeps whatever it held before. Calls are independent, so repeated or
 * overlapping loads each post their own result when they finish.
 */
package com.xiaomi.kidspace.search.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fenrerex.http.HttpManager;
import com.fenrerex.http.Result;
import com.fenrerex.http.RxSchedulers;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.fenrerex.tvhome.model.SearchBlock;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;
import com.xiaomi.kidspace.search.entity.HotWordBean;
import com.xiaomi.kidspace.search.entity.SearchSugBean;

import java.util.ArrayList;
import java.util.List;

import app.observer.BaseObserver;

import transformer.TimeoutTransformer;

import retrofit2.Response;

import app.api.SearchApi;

public class SearchNewViewModel extends BaseViewModel {
    private static final String logTag = SearchNewViewModel.class.getSimpleName();
    private final MutableLiveData<List<String>> hotWords = new MutableLiveData<>();
    private final MutableLiveData<Block<DisplayItem>> block = new MutableLiveData<>();
    private final MutableLiveData<List<SearchSugBean>> sugWords = new MutableLiveData<>();
    private final MutableLiveData<SearchBlock<DisplayItem>> searchResult = new MutableLiveData<>();


    /**
     * Requests hot words, which arrive as a list of groups of HotWordBean, and posts one flat list
     * of media names. Example: groups [[A with m1, m2], [B with no medias, C with m3]] flatten to
     * [A, B, C] and give [m1, m2, m3]. A null or empty response posts nothing, so observers keep
     * the previous list.
     */
    public void loadHotWords2() {
        HttpManager.getInstance()
                .createService(SearchApi.class)
                .loadHotWords()
                .compose(TimeoutTransformer.of(15 * 1000L))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        new BaseObserver<ResponseBase<List<List<HotWordBean>>>>() {
                            @Override
                            public void onSuccess(
                                    Result<ResponseBase<List<List<HotWordBean>>>> result2) {
                                List<List<HotWordBean>> list = result2.getData().getData();
                                Log.i(logTag, "loadSugWords(): onSuccess list = "
                                        + (list == null ? "null" : list.size())
                                );
                                if (list != null && list.size() > 0) {
                                    List<HotWordBean> listData = new ArrayList<>();
                                    // Merges every group into listData so the name extraction
                                    // below walks a single list.
                                    for (List<HotWordBean> data : list) {
                                        Log.i(logTag, "loadSugWords(): onSuccess data = "
                                                + data.size()
                                        );
                                        listData.addAll(data);
                                    }
                                    Log.i(logTag, "loadSugWords(): onSuccess listData = "
                                            + listData.size()
                                    );
                                    List<String> names = new ArrayList<>();
                                    for (HotWordBean word : listData) {
                                        if (word.getMedias() != null
                                                && word.getMedias().size() > 0) {
                                            for (HotWordBean.MediasBean mediasBean : word
                                                    .getMedias()) {
                                                // Names are added as they are, so a null medianame
                                                // becomes a null entry.
                                                names.add(mediasBean.getMedianame());
                                            }
                                        }
                                    }
                                    // postValue can be called from any thread; observers receive
                                    // the value on the main thread, and only the latest of several
                                    // quick posts is delivered.
                                    hotWords.postValue(names);
                                }
                            }

                            @Override
                            public void onFailure(
                                    Result<ResponseBase<List<List<HotWordBean>>>> result2) {
                                Log.e(logTag,
                                        "loadHotWords(): onFailure=" + result2.getException()
                                );
                            }
                        });
    }

    /**
     * Fetches page pageIndex of results for keyword and posts the SearchBlock taken from the
     * response body.
     */
    public void loadSearchResult2(String keyword, int pageIndex) {
        HttpManager.getInstance()
                .createService(SearchApi.class)
                .loadSearchResult(keyword, pageIndex)
                .compose(TimeoutTransformer.of(15 * 1000L))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<Response<SearchBlock<DisplayItem>>>() {
                    @Override
                    public void onSuccess(Result<Response<SearchBlock<DisplayItem>>> result2) {
                        // body() is null for an unsuccessful HTTP response; that null is still
                        // posted below, so observers must handle it.
                        SearchBlock<DisplayItem> block = result2.getData().body();
                        if (block != null) {
                            // Stamps the query onto the result so observers can tell which keyword
                            // it answers; keyword is captured from the method parameter.
                            block.searchKeyWords = keyword;
                        }
                        Log.i(logTag, "loadSearchResult(): onSuccess block = " + block);
                        searchResult.postValue(block);
                    }

                    @Override
                    public void onFailure(Result<Response<SearchBlock<DisplayItem>>> result2) {
                        Log.e(logTag, "loadHotRecommend(): onFailure=" + result2.getException());
                    }
                });
    }

    /**
     * Fetches suggestions for the typed key and posts the list only when it has entries; an empty
     * or null result leaves the last suggestions in sugWords.
     */
    public void loadSugWords2(String key) {
        HttpManager.getInstance()
                .createService(SearchApi.class)
                .loadSugWords(key)
                .compose(TimeoutTransformer.of(15 * 1000L))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ResponseBase<List<SearchSugBean>>>() {
                    @Override
                    public void onSuccess(Result<ResponseBase<List<SearchSugBean>>> result2) {
                        List<SearchSugBean> list = result2.getData().getData();
                        Log.i(logTag, "loadSugWords(): onSuccess list = "
                                + (list == null ? "null" : list.size())
                        );
                        if (list != null && list.size() > 0) {
                            sugWords.postValue(list);
                        }
                    }

                    @Override
                    public void onFailure(Result<ResponseBase<List<SearchSugBean>>> result2) {
                        Log.e(logTag, "loadSugWords(): onFailure=" + result2.getException());
                    }
                });
    }

    /**
     * Returns the mutable holder itself, so callers can also set values on it.
     */
    public MutableLiveData<List<String>> getHotWords() {
        return hotWords;
    }

    public MutableLiveData<SearchBlock<DisplayItem>> getSearchResult() {
        return searchResult;
    }

    public MutableLiveData<List<SearchSugBean>> getSugWords() {
        return sugWords;
    }
}
