/*
 * Supplies the user's play list as a Resource<VideoBeans> through one LiveData, on top of
 * PageViewModel's paging. refresh makes no network request: it posts the list that MineModel's
 * cache holds under "mine_model_playlist" as SUCCESS. loadMore runs the superclass's loadMore
 * first, then fetches getPage() from HistoryApi. That fetch posts SUCCESS with the server data, or
 * ERROR with an HttpException.
 */
package com.xiaomi.children.video.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.api.HistoryApi;

import com.xiaomi.children.mine.bean.VideoBeans;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.http.Status;

import app.core.ThreadUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoPlayListModel extends PageViewModel {

    /**
     * Only stored and returned here; fetchPlayList does not send it.
     */
    private long playListId;
    private MediatorLiveData<Resource<VideoBeans>> mResult = new MediatorLiveData<>();

    public long getPlayListId() {
        return playListId;
    }

    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }

    @Override
    public void loadMore() {
        super.loadMore();
        fetchPlayList(getPage());
    }

    @Override
    public void refresh(int ver) {
        super.refresh(ver);
        // Reads a fresh MineModel's aCache. Whatever getAsObject returns goes into listItemModels
        // through an unchecked raw-List cast, and it is posted as SUCCESS even if empty or null.
        List cacheData = (List) new MineModel().aCache
            .getAsObject("mine_model_playlist");
        VideoBeans videoBeans = new VideoBeans();
        videoBeans.listItemModels = cacheData;
        mResult.postValue(new Resource<>(Status.SUCCESS, videoBeans, null));
    }

    private void fetchPlayList(int pageNum) {
        // The second and third request arguments are fixed at 50 and 0.
        HttpClientManager.getInstance().getService(HistoryApi.class)
            .fetchPlayList(pageNum, 50, 0)
            .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
            .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
            .subscribe(response -> {
                // A response that arrives but reports failure becomes ERROR with the server's
                // message and code. Thrown errors go to the second lambda and are wrapped whole.
                if (response.success()) {
                    mResult.postValue(new Resource<>(Status.SUCCESS, response.getData(), null));
                } else {
                    mResult.postValue(
                        new Resource<>(Status.ERROR, null,
                            new HttpException(response.getMsg(), response.getCode())));
                }
            }, e -> {
                mResult.postValue(new Resource<>(Status.ERROR, null, new HttpException(e)));
            });
    }

    public LiveData<Resource<VideoBeans>> getResult() {
        return mResult;
    }
}
