/*
 * Supplies the audio play list to observers through one LiveData. refresh republishes a locally
 * cached list and sends no request, while loadMore advances the inherited page and fetches that
 * page from the history service. Both paths post a Resource on the same stream, so observers see
 * cached and network lists alike.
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

public class AudioPlayListModel extends PageViewModel{
    private long playListId;
    private MediatorLiveData<Resource<VideoBeans>> mResult;

    public AudioPlayListModel() {
        super();
        mResult = new MediatorLiveData<>();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Runs after super.loadMore(), so the fetch uses the page value as it stands after the
        // base class has updated it.
        fetchPlayList(getPage());
    }

    @Override
    public void refresh(int page) {
        super.refresh(page);
        // 刷新时使用本地缓存的播放列表
        List list = (List) new MineModel().aCache.getAsObject("mine_model_audio_playlist");
        VideoBeans beans = new VideoBeans();
        beans.listItemModels = list;
        mResult.postValue(new Resource<>(Status.SUCCESS, beans, null));
    }
    private void fetchPlayList(int page) {
        // Requests 50 entries of the given page. Failures become ERROR Resources that carry either
        // the server message and code or the wrapped Throwable.
        HttpClientManager.getInstance()
                .getService(HistoryApi.class).fetchPlayList(page, 50, 0)
                .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
                .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
                .subscribe(response -> {
                    if (response.success()) {
                        mResult.postValue(new Resource<>(Status.SUCCESS, response.getData(), null));
                    } else {
                        mResult.postValue(new Resource<>(Status.ERROR, null,
                                new HttpException(response.getMsg(), response.getCode())));
                    }
                }, e -> {
                    mResult.postValue(new Resource<>(Status.ERROR, null, new HttpException(e)));
                });
    }

    public long getPlayListId() {
        return playListId;
    }

    public void setPlayListId(long playListId) {
        this.playListId = playListId;
    }

    public LiveData<Resource<VideoBeans>> getResult() {
        return mResult;
    }
}
