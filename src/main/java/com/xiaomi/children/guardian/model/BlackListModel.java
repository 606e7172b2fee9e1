/*
 * Keeps a process-wide cache of the signed-in user's video and audio blacklists in two
 * MutableLiveData. update, updateVideo and updateAudio fetch the lists from BlackListApi, with
 * type 0 for video and 3 for audio, and post them. addBlackList and deleteBlackList send
 * comma-joined ids to the server and change the matching cached list in place through
 * NetworkBoundRequest's updateLocalData. They then write the list to preferences under a key built
 * from the user id and repost it. init must run before anything is saved, loadData sets the user
 * whose id keys the preferences, and clearData resets both lists and the user.
 */
package com.xiaomi.children.guardian.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.NetworkBoundRequest;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.jetpack.livedata.Subscriber;
import com.xiaomi.commonlib.jetpack.livedata.SubscribeKt;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.PreferencesUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import api.BlackListApi;

import app.core.CollectionUtils;

import json.JsonUtils;

import tracking.InventoryTracker;

public class BlackListModel {

    /**
     * Holder idiom: the class loader creates INSTANCE lazily and once, on the first getInstance
     * call.
     */
    private static class Holder {
        static final BlackListModel INSTANCE = new BlackListModel();
    }

    private static final String TAG = "BlackListModel";
    /**
     * The full preference key is userId + SP_KEY, plus "_audio" for the audio list. For example,
     * user "42" audio gives "42key_child_logic_black_list_bean_audio".
     */
    private static final String SP_KEY = "key_child_logic_black_list_bean";

    /**
     * The video list goes here and the audio list in audioDatas. Both stay null until a fetch
     * posts data and become null again after clearData.
     */
    private MutableLiveData<ViewedVideoBeans> data = new MutableLiveData<ViewedVideoBeans>();
    private MutableLiveData<ViewedVideoBeans> audioDatas = new MutableLiveData<>();
    private Context appContext;
    /**
     * Written by loadData and clearData, and read by saveBlackList; volatile makes a new user
     * visible to the thread that saves.
     */
    private volatile UserInfo userInfo;
    private Lock lock = new ReentrantLock();

    /**
     * Persists only when the list and userInfo are both non-null. After clearData or before
     * loadData the write is skipped silently. The lock keeps this write from interleaving with
     * clearData.
     */
    private void saveBlackList(List<ViewedVideoBean> item , boolean isAudio) {
        lock.lock();
        try {
            if (item != null) {
                ViewedVideoBeans beans = new ViewedVideoBeans();
                beans.content = item;
                if (userInfo != null) {
                    String suffix = "";
                    if (isAudio) {
                        suffix = "_audio";
                    }
                    String SP_Key = userInfo.getUserId() + SP_KEY + suffix;
                    PreferencesUtils.putString4(appContext, SP_Key, JsonUtils.toJson(beans));
                }
            }
        }finally {
            lock.unlock();
        }
    }

    /**
     * Joins ids with commas and no trailing comma, so ["a","b"] gives "a,b". The string is built
     * before the request so the anonymous class can capture it.
     */
    public LiveData<Resource<MutableLiveData<ViewedVideoBeans>>> addBlackList(final List<ViewedVideoBean> list , final boolean isAudio) {
        InventoryTracker.getInstance().report("blacklist");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).mediaId);
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }

        return new NetworkBoundRequest<MutableLiveData<ViewedVideoBeans>,List<ViewedVideoBean>,Object>(data,list) {

            @Override
            protected Observable<NetResponse<Object>> updateRemoteData(List<ViewedVideoBean> request) {
                return HttpClientManager.getInstance().getService(BlackListApi.class).addBlackList(sb.toString(), isAudio ? 3 : 0);
            }

            @Override
            protected void updateLocalData(List<ViewedVideoBean> request, Object response) {
                // Picks the cache that matches isAudio. If that cache is still null because
                // nothing has been loaded, nothing is appended, saved or posted.
                ViewedVideoBeans viewedVideoBeans = data.getValue();
                if (isAudio) {
                    viewedVideoBeans = audioDatas.getValue();
                }
                if (viewedVideoBeans != null) {
                    // Appends with no duplicate check; BlackListHelper checks for duplicates
                    // before calling. The same object held by the LiveData is mutated and then
                    // reposted, so observers are notified.
                    viewedVideoBeans.content.addAll(request);
                    saveBlackList(viewedVideoBeans.content,isAudio);
                    if (isAudio) {
                        audioDatas.postValue(viewedVideoBeans);
                    } else {
                        data.postValue(viewedVideoBeans);
                    }
                }
            }
        }.getResult();
    }

    /**
     * postValue applies on the main thread later, so getValue, and with it containVideo and
     * containAudio, can still see the old lists for a short time. userInfo is cleared at once, so
     * later saves skip persistence.
     */
    public void clearData() {
        lock.lock();
        try {
            data.postValue(null);
            audioDatas.postValue(null);
            userInfo = null;
        }finally {
            lock.unlock();
        }
    }

    /**
     * Does a linear scan of the cached audio list and skips null beans. It returns false for an
     * empty id or when the list has not been loaded.
     */
    public boolean containAudio(String mediaId){
        if (TextUtils.isEmpty(mediaId)) {
            return false;
        }
        ViewedVideoBeans viewedVideoBeans = audioDatas.getValue();
        if (viewedVideoBeans != null) {
            for (int i = 0; i < viewedVideoBeans.content.size(); i++) {
                ViewedVideoBean bean = viewedVideoBeans.content.get(i);
                if (bean != null && bean.mediaId.equals(mediaId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works the same way as containAudio, but on the video list.
     */
    public boolean containVideo(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return false;
        }
        ViewedVideoBeans viewedVideoBeans = data.getValue();
        if (viewedVideoBeans != null) {
            for (int i = 0; i < viewedVideoBeans.content.size(); i++) {
                ViewedVideoBean bean = viewedVideoBeans.content.get(i);
                if (bean != null && bean.mediaId.equals(mediaId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike addBlackList, every id is followed by a comma, so ["a","b"] gives "a,b,".
     */
    public LiveData<Resource<MutableLiveData<ViewedVideoBeans>>> deleteBlackList(final List<ViewedVideoBean> list , boolean isAudio) {
        StringBuilder sb = new StringBuilder();
        for (ViewedVideoBean b : list) {
            sb.append(b.mediaId);
            sb.append(",");
        }

        return new NetworkBoundRequest<MutableLiveData<ViewedVideoBeans>,List<ViewedVideoBean>,Object>(data,list) {

            @Override
            protected Observable<NetResponse<Object>> updateRemoteData(List<ViewedVideoBean> videoIds) {
                return HttpClientManager.getInstance().getService(BlackListApi.class).deleteBlackList(sb.toString(), isAudio ? 3 : 0);
            }

            @Override
            protected void updateLocalData(List<ViewedVideoBean> videoIds, Object response) {
                ViewedVideoBeans viewedVideoBeans = data.getValue();
                if (isAudio) {
                    viewedVideoBeans = audioDatas.getValue();
                }
                // An empty or null id list leaves the cache untouched, with no save and no repost.
                if (viewedVideoBeans != null && CollectionUtils.isNotEmpty(videoIds)) {
                    for (ViewedVideoBean videoId : videoIds) {
                        // List.remove(Object) matches by the beans' equals and removes one
                        // occurrence for each bean.
                        viewedVideoBeans.content.remove(videoId);
                    }
                    saveBlackList(viewedVideoBeans.content,isAudio);
                    if (isAudio) {
                        audioDatas.postValue(viewedVideoBeans);
                    } else {
                        data.postValue(viewedVideoBeans);
                    }
                }
            }
        }.getResult();
    }

    /**
     * Re-fetches both lists and keeps the current userInfo.
     */
    public void refreshData() {
        update();
    }

    /**
     * Stores the user first, so later saves use this user's id in the preference key.
     */
    public void loadData(final UserInfo userInfo) {
        this.userInfo = userInfo;
        update();
    }

    /**
     * Fetches both lists, exactly as updateVideo followed by updateAudio, with the same
     * RemoteDataResource options.
     */
    public void update(){
        Logger.debug(TAG,"update: ");
        LiveData<Resource<List<ViewedVideoBean>>> result = new RemoteDataResource<List<ViewedVideoBean>,List<ViewedVideoBean>>() {
            @Override
            protected Observable<NetResponse<List<ViewedVideoBean>>> fetchDataFromRemote() {
                Logger.debug(TAG,"update_video: fetchDataFromRemote");
                return HttpClientManager.getInstance().getService(BlackListApi.class).getBlackList(0);
            }
        }.postLocalDataOnFetchRemoteData(false).saveDataToLocal(true).postLocalDataOnFetchRemoteDataFail(true).getResult();

        // A success with data wraps the list in a new ViewedVideoBeans and posts it. A success
        // with null data keeps the old value. Either success or error disposes the subscription,
        // so later emissions are ignored. Any resource that is neither success nor error leaves
        // the subscription open.
        SubscribeKt.subscribe(result, new Subscriber<Resource<List<ViewedVideoBean>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ViewedVideoBean>> listResource) {
                Logger.debug(TAG,"onChanged_video: " + listResource);
                if (listResource == null) {
                    return;
                }
                if (listResource.isSuccess()) {
                    if (listResource.data!=null) {
                        ViewedVideoBeans videoBeans = new ViewedVideoBeans();
                        videoBeans.content = listResource.data;
                        data.postValue(videoBeans);
                    }
                    dispose();
                } else if (listResource.isError()) {
                    dispose();
                }
            }
        });

        LiveData<Resource<List<ViewedVideoBean>>> resultAudio = new RemoteDataResource<List<ViewedVideoBean>,List<ViewedVideoBean>>() {
            @Override
            protected Observable<NetResponse<List<ViewedVideoBean>>> fetchDataFromRemote() {
                Logger.debug(TAG,"update_audio: fetchDataFromRemote");
                return HttpClientManager.getInstance().getService(BlackListApi.class).getBlackList(3);
            }
        }.postLocalDataOnFetchRemoteData(false).saveDataToLocal(true).postLocalDataOnFetchRemoteDataFail(true).getResult();

        SubscribeKt.subscribe(resultAudio, new Subscriber<Resource<List<ViewedVideoBean>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ViewedVideoBean>> listResource) {
                Logger.debug(TAG,"onChanged_audio: " + listResource);
                if (listResource == null) {
                    return;
                }
                if (listResource.isSuccess()) {
                    if (listResource.data!=null) {
                        ViewedVideoBeans videoBeans = new ViewedVideoBeans();
                        videoBeans.content = listResource.data;
                        // Only the audio list goes through setIsAudio before posting.
                        ViewedVideoBeans.setIsAudio(true,videoBeans.content);
                        audioDatas.postValue(videoBeans);
                    }
                    dispose();
                } else if (listResource.isError()) {
                    dispose();
                }
            }
        });
    }

    /**
     * Does the audio half of update on its own and leaves the video list as it is.
     */
    public void updateAudio(){
        Logger.debug(TAG,"update_audio: ");

        LiveData<Resource<List<ViewedVideoBean>>> resultAudio = new RemoteDataResource<List<ViewedVideoBean>,List<ViewedVideoBean>>() {
            @Override
            protected Observable<NetResponse<List<ViewedVideoBean>>> fetchDataFromRemote() {
                Logger.debug(TAG,"update_audio: fetchDataFromRemote");
                return HttpClientManager.getInstance().getService(BlackListApi.class).getBlackList(3);
            }
        }.postLocalDataOnFetchRemoteData(false).saveDataToLocal(true).postLocalDataOnFetchRemoteDataFail(true).getResult();

        SubscribeKt.subscribe(resultAudio, new Subscriber<Resource<List<ViewedVideoBean>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ViewedVideoBean>> listResource) {
                Logger.debug(TAG,"onChanged_audio: " + listResource);
                if (listResource == null) {
                    return;
                }
                if (listResource.isSuccess()) {
                    if (listResource.data!=null) {
                        ViewedVideoBeans videoBeans = new ViewedVideoBeans();
                        videoBeans.content = listResource.data;
                        ViewedVideoBeans.setIsAudio(true,videoBeans.content);
                        audioDatas.postValue(videoBeans);
                    }
                    dispose();
                } else if (listResource.isError()) {
                    dispose();
                }
            }
        });
    }

    /**
     * Does the video half of update on its own and leaves the audio list as it is.
     */
    public void updateVideo(){
        Logger.debug(TAG,"update_video: ");
        LiveData<Resource<List<ViewedVideoBean>>> result = new RemoteDataResource<List<ViewedVideoBean>,List<ViewedVideoBean>>() {
            @Override
            protected Observable<NetResponse<List<ViewedVideoBean>>> fetchDataFromRemote() {
                Logger.debug(TAG,"update_video: fetchDataFromRemote");
                return HttpClientManager.getInstance().getService(BlackListApi.class).getBlackList(0);
            }
        }.postLocalDataOnFetchRemoteData(false).saveDataToLocal(true).postLocalDataOnFetchRemoteDataFail(true).getResult();

        SubscribeKt.subscribe(result, new Subscriber<Resource<List<ViewedVideoBean>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<ViewedVideoBean>> listResource) {
                Logger.debug(TAG,"onChanged_video: " + listResource);
                if (listResource == null) {
                    return;
                }
                if (listResource.isSuccess()) {
                    if (listResource.data!=null) {
                        ViewedVideoBeans videoBeans = new ViewedVideoBeans();
                        videoBeans.content = listResource.data;
                        data.postValue(videoBeans);
                    }
                    dispose();
                } else if (listResource.isError()) {
                    dispose();
                }
            }
        });
    }

    public static BlackListModel getInstance() {
        return Holder.INSTANCE;
    }

    private BlackListModel() {

    }

    /**
     * Must be called before any save, because saveBlackList passes appContext to PreferencesUtils.
     * Using the application context keeps no activity alive.
     */
    public void init(Application application) {
        this.appContext = application.getApplicationContext();
    }

    /**
     * Exposes the list as read-only LiveData; only this class posts to it.
     */
    public LiveData<ViewedVideoBeans> getVideoLiveData() {
        return data;
    }

    public LiveData<ViewedVideoBeans> getAudioLiveData(){ return audioDatas; }

}
