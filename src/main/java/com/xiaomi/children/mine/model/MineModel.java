/*
 * Wraps the history, bookmark and watch-later endpoints in LiveData. Reads use RemoteDataResource
 * with the HttpClientManager service and differ only in the endpoint and its arguments. The
 * bookmark and history writes use NetworkBoundResource with a service from HttpManager, run on the
 * cached thread pool and deliver on the main executor. Bookmark adds and watch-later adds also
 * send an inventory report at call time. Each instance creates an ACache rooted at ACache/mine
 * under the application context.
 */
package com.xiaomi.children.mine.model;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.xiaomi.businesslib.beans.BaseStateBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.children.mine.bean.AddHistoryBean;
import com.xiaomi.children.mine.bean.AddPlayListBean;
import com.xiaomi.children.mine.bean.VideoBeans;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.NetworkBoundResource;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.library.utils.ACache;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.BookmarkApi;
import app.api.HistoryApi;
import app.core.AppContextHolder;
import app.core.ThreadUtils;
import app.tvhome.util.GsonHolder;
import com.fenrerex.http.HttpManager;
import tracking.InventoryTracker;

public class MineModel extends BaseViewModel {

    public static final String CACHE_PLAYLIST = "mine_model_playlist";
    public static final String CACHE_AUDIO_PLAYLIST = "mine_model_audio_playlist";

    /**
     * Built during field initialization, so AppContextHolder must already hold the application
     * context when the model is constructed.
     */
    public ACache aCache = ACache.get(getContext(), "ACache/mine", "");

    /**
     * Always the application context, so the cache never keeps an activity alive.
     */
    private Context getContext() {
        return AppContextHolder.getAppContext();
    }

    /**
     * 获取播放历史视频列表
     */
    public LiveData<ResultWrapper<ViewedVideoBeans>> fetchVideoHistories() {
        return new RemoteDataResource<ViewedVideoBeans, ViewedVideoBeans>() {
            @Override
            protected Observable<NetResponse<ViewedVideoBeans>> fetchDataFromRemote() {
                // The three history fetches share the "CHILDREN" scope and differ only in the
                // second argument: 0, 3 or 4.
                return HttpClientManager.getInstance().getService(HistoryApi.class).fetchHistories("CHILDREN", 0);
            }
        }.getResult();
    }

    /**
     * 获取播放历史音乐列表
     */
    public LiveData<ResultWrapper<ViewedVideoBeans>> fetchAudioHistories() {
        return new RemoteDataResource<ViewedVideoBeans, ViewedVideoBeans>() {
            @Override
            protected Observable<NetResponse<ViewedVideoBeans>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(HistoryApi.class).fetchHistories("CHILDREN", 3);
            }
        }.getResult();
    }

    /**
     * 获取播放历史AI视频列表
     */
    public LiveData<ResultWrapper<ViewedVideoBeans>> fetchAIHistories() {
        return new RemoteDataResource<ViewedVideoBeans, ViewedVideoBeans>() {
            @Override
            protected Observable<NetResponse<ViewedVideoBeans>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(HistoryApi.class).fetchHistories("CHILDREN", 4);
            }
        }.getResult();
    }

    public LiveData<ResultWrapper<ViewedVideoBeans>> obtainAIAndVideoHistories( ) {
        return new RemoteDataResource<ViewedVideoBeans, ViewedVideoBeans>() {
            @Override
            protected Observable<NetResponse<ViewedVideoBeans>> fetchDataFromRemote() {
                // Calls obtainHistories instead of fetchHistories, with the same "CHILDREN" scope
                // and argument 0 as the video history fetch.
                return HttpClientManager.getInstance().getService(HistoryApi.class).obtainHistories("CHILDREN", 0);
            }

        }.getResult();
    }

    /**
     * 收藏视频
     */
    public LiveData<Resource<BaseStateBean>> addCollectVideos(long mediaid, int source, int mediaType) {
        // Reported as soon as the method is called, before the request and whatever its outcome.
        InventoryTracker.getInstance().report("bookmark");
        return new NetworkBoundResource<BaseStateBean, BaseStateBean>() {
            @Override
            protected Observable<BaseStateBean> fetchDataFromRemote() {
                // The request runs on the shared cache pool and its result is observed on the main
                // executor.
                return HttpManager.getInstance().createService(BookmarkApi.class).addCollect(mediaid, source, mediaType).subscribeOn(Schedulers.from(ThreadUtils.getCachePool())).observeOn(Schedulers.from(ThreadUtils.getMainExecutor()));
            }

            @Override
            protected boolean shouldFetchDataFromRemote(BaseStateBean data) {
                return true;
            }
        }.getResult();
    }

    /**
     * Sends one playback-history record and, unlike the other writes, builds the request body
     * itself.
     */
    public LiveData<Resource<Object>> addPlayHistoryVideo(AddHistoryBean addHistoryBean) {
        return new NetworkBoundResource<Object, Object>() {
            @Override
            protected Observable<Object> fetchDataFromRemote() {
                // The body is a JSON array, so the single record is wrapped in a one-element list,
                // producing [{...}].
                List<AddHistoryBean> list = new ArrayList<>();
                list.add(addHistoryBean);
                // Serialization runs inside fetchDataFromRemote, when the resource invokes it, not
                // when addPlayHistoryVideo is called.
                String json = GsonHolder.getGson().toJson(list);
                // Sent as raw JSON with an explicit UTF-8 content type rather than as form fields.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                return HttpManager.getInstance().createService(HistoryApi.class).addPlayHistory(requestBody).subscribeOn(Schedulers.from(ThreadUtils.getCachePool())).observeOn(Schedulers.from(ThreadUtils.getMainExecutor()));
            }

            @Override
            protected boolean shouldFetchDataFromRemote(Object data) {
                return true;
            }
        }.getResult();
    }

    /**
     * 取消收藏视频
     */
    public LiveData<Resource<BaseStateBean>> deleteCollectVideos(long mediaid, int mediaType) {
        // Unlike addCollectVideos, this sends no source and makes no inventory report.
        return new NetworkBoundResource<BaseStateBean, BaseStateBean>() {
            @Override
            protected Observable<BaseStateBean> fetchDataFromRemote() {
                return HttpManager.getInstance().createService(BookmarkApi.class).deleteCollect(mediaid, mediaType).subscribeOn(Schedulers.from(ThreadUtils.getCachePool())).observeOn(Schedulers.from(ThreadUtils.getMainExecutor()));
            }

            @Override
            protected boolean shouldFetchDataFromRemote(BaseStateBean data) {
                return true;
            }
        }.getResult();
    }

    /**
     * 添加稍后再看
     */
    public LiveData<Resource<Object>> addPlayListVideos(List<AddPlayListBean> list, int mediaType) {
        // Reported on every call, before the request and regardless of its result.
        InventoryTracker.getInstance().report("playlist");
        return new RemoteDataResource<Object, Object>() {
            @Override
            protected Observable<NetResponse<Object>> fetchDataFromRemote() {
                // The list and mediaType go to the service as given; an empty list is not filtered
                // out here.
                return HttpClientManager.getInstance().getService(HistoryApi.class).addPlayList(list, mediaType);
            }
        }.getResult();
    }

    /**
     * 删除稍后再看
     */
    public LiveData<Resource<Object>> deletePlayListVideos(List<AddPlayListBean> list, int mediaType) {
        return new RemoteDataResource<Object, Object>() {
            @Override
            protected Observable<NetResponse<Object>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(HistoryApi.class).deletePlayList(list, mediaType);
            }
        }.getResult();
    }

    /**
     * 获取稍后再看视频
     */
    public LiveData<ResultWrapper<VideoBeans>> fetchPlayListVideos(int pageNum) {
        return new RemoteDataResource<VideoBeans, VideoBeans>() {
            @Override
            protected Observable<NetResponse<VideoBeans>> fetchDataFromRemote() {
                // Requests pageNum with a fixed 50 and type 0; the audio variant differs only by
                // passing 3.
                return HttpClientManager.getInstance().getService(HistoryApi.class).fetchPlayList(pageNum, 50, 0);
            }
        }.getResult();

    }

    /**
     * 获取稍后再看音频
     */
    public LiveData<ResultWrapper<VideoBeans>> fetchPlayListAudios(int pageNum) {
        return new RemoteDataResource<VideoBeans, VideoBeans>() {
            @Override
            protected Observable<NetResponse<VideoBeans>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(HistoryApi.class).fetchPlayList(pageNum, 50, 3);
            }
        }.getResult();
    }


    /**
     * 获取收藏视频列表
     */
    public LiveData<ResultWrapper<ViewedVideoBeans>> fetchFavoritesVideo() {
        return new RemoteDataResource<ViewedVideoBeans, ViewedVideoBeans>() {
            @Override
            protected Observable<NetResponse<ViewedVideoBeans>> fetchDataFromRemote() {
                // Both favorites fetches call fetchFavoritesVideo with the "CHILDREN" scope; only
                // the second argument differs, 0 here and 3 for the audio list.
                return HttpClientManager.getInstance().getService(HistoryApi.class).fetchFavoritesVideo("CHILDREN", 0);
            }
        }.getResult();
    }

    /**
     * 获取收藏儿歌列表
     */
    public LiveData<ResultWrapper<ViewedVideoBeans>> fetchFavoritesAudio() {
        return new RemoteDataResource<ViewedVideoBeans, ViewedVideoBeans>() {
            @Override
            protected Observable<NetResponse<ViewedVideoBeans>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(HistoryApi.class).fetchFavoritesVideo("CHILDREN", 3);
            }
        }.getResult();
    }
}
