/*
 * Keeps one process-wide cache of the parent-center info for the signed-in account. When the cache
 * is empty it loads the info from the server, and it pushes the info and its child and play-limit
 * parts onto LiveEventBus channels. getInstance runs syncUser on every call, so a changed or
 * missing account clears the cache before any read. The update methods send a remote request and,
 * in their local-update hook, patch the cached object, rewrite the user's private file and post
 * the changed part. The cached info and account are read and written while holding the instance
 * monitor.
 */
package app.parentcenter;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.businesslib.beans.ChildrenInfo;
import com.xiaomi.businesslib.beans.ParentCenterInfo;
import com.xiaomi.businesslib.beans.PlayLimitInfo;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.NetResponse;
import com.xiaomi.commonlib.http.NetworkBoundRequest;
import com.xiaomi.commonlib.http.RemoteDataResource;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.jetpack.livedata.SubscribeKt;
import com.xiaomi.commonlib.jetpack.livedata.Subscriber;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.UserInfo;

import app.context.ContextInitializer;

import api.ChildInfoApi;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.ObjectOutputStream;

import app.core.StringUtils;

public class ParentCenterRepository {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static ParentCenterRepository instance;

    /**
     * Refreshed from ContextInitializer on each syncUser; saveToFile needs it to open the user's
     * file.
     */
    private Context context;

    /**
     * Cached info for userInfo; null means it has not been loaded yet or was dropped on an account
     * change.
     */
    private ParentCenterInfo parentCenterInfo;
    /**
     * Account seen by the last syncUser; null means no signed-in user, which makes loads, local
     * patches and file writes do nothing.
     */
    private UserInfo userInfo;

    private ParentCenterRepository() {
    }

    /** Follows the signed-in account: another (or no) user drops the cached info. */
    private synchronized void syncUser() {
        // Assigned before any saveToFile can run, because every caller first obtains the instance
        // through getInstance.
        context = ContextInitializer.getContext();
        UserInfo current = AccountUtils.INSTANCE.getUserInfo();
        // Example: a cache filled for user "7" is dropped when the current user is "8", and also
        // when either side is null. A repeated call for the same user keeps the cache.
        if (current == null || userInfo == null || !current.getUserId().equals(userInfo.getUserId())) {
            parentCenterInfo = null;
        }
        userInfo = current;
    }

    /**
     * Creates the instance under the class lock on first use, then re-syncs the account on every
     * call so callers never read another user's cached info.
     */
    public static ParentCenterRepository getInstance() {
        if (instance == null) {
            synchronized (ParentCenterRepository.class) {
                if (instance == null) {
                    instance = new ParentCenterRepository();
                }
            }
        }
        instance.syncUser();
        return instance;
    }

    public synchronized ParentCenterInfo getParentCenterInfo() {
        return parentCenterInfo;
    }

    /**
     * 获取播放限制信息，可能为null
     * 返回的缓存数据，可能不是最新的
     */
    public synchronized PlayLimitInfo getPlayLimit() {
        if (parentCenterInfo != null) {
            return parentCenterInfo.playLimit;
        }
        return null;
    }

    /**
     * 获取家长中心信息
     */
    public LiveData<ParentCenterInfo> observeParentCenterInfo() {
        synchronized (this) {
            if (userInfo == null) {
                return null;
            }

            MutableLiveData<ParentCenterInfo> liveData = new MutableLiveData();
            // Takes a local copy so the value checked is the same value posted.
            ParentCenterInfo parentCenterInfo = this.parentCenterInfo;

            if (parentCenterInfo == null) {
                // Asynchronous: the value reaches liveData only when the remote result arrives in
                // the subscriber below.
                loadParentCenter(liveData);
            } else {
                liveData.postValue(parentCenterInfo);
            }

            return liveData;
        }
    }

    /**
     * Fetches the info through a RemoteDataResource and subscribes to its results. Only a success
     * or an error is acted on, and either one ends the subscription; other states are ignored.
     */
    private void loadParentCenter(MutableLiveData<ParentCenterInfo> liveData) {
        if (userInfo == null) {
            return;
        }

        LiveData<Resource<ParentCenterInfo>> parentCenterInfoData = new RemoteDataResource<ParentCenterInfo, ParentCenterInfo>() {

            @Override
            @SuppressLint("CheckResult")
            protected Observable<NetResponse<ParentCenterInfo>> fetchDataFromRemote() {
                return HttpClientManager.getInstance().getService(ChildInfoApi.class).fetchParentCenterInfo();
            }
        }.saveDataToLocal(true).postLocalDataOnFetchRemoteData(false).postLocalDataOnFetchRemoteDataFail(true).saveDataToLocal(true).getResult();

        SubscribeKt.subscribe(parentCenterInfoData, new Subscriber<Resource<ParentCenterInfo>>() {
            @Override
            public void onChanged(@Nullable Resource<ParentCenterInfo> resource) {
                // On success, the result is cached and broadcast under the lock, so it cannot
                // interleave with syncUser or the update hooks.
                if (resource.isSuccess()) {
                    synchronized (ParentCenterRepository.this) {
                        // If the user signed out while the request was in flight, the observer
                        // gets null and the result is not cached.
                        if (userInfo == null) {
                            if (liveData != null) {
                                liveData.postValue(null);
                            }

                            return;
                        }

                        parentCenterInfo = resource.data;

                        if (liveData != null) {
                            liveData.postValue(parentCenterInfo);
                        }

                        // The whole info is posted first, then its children and play-limit parts.
                        // When the result is null, both part channels receive null so listeners
                        // clear their state.
                        LiveEventBus.get(ParentCenterInfo.class).postOrderly(parentCenterInfo);

                        if (parentCenterInfo != null) {
                            LiveEventBus.get(ChildrenInfo.class).postOrderly(parentCenterInfo.childrenInfo);
                            LiveEventBus.get(PlayLimitInfo.class).postOrderly(parentCenterInfo.playLimit);
                        } else {
                            LiveEventBus.get(PlayLimitInfo.class).postOrderly(null);
                            LiveEventBus.get(ChildrenInfo.class).postOrderly(null);
                        }
                    }
                    // Stops listening after the first success, so later emissions from the same
                    // resource are ignored.
                    dispose();
                } else if (resource.isError()) {
                    // On error the caller's LiveData gets null, and the cache is left unchanged.
                    if (liveData != null) {
                        liveData.postValue(null);
                    }
                    dispose();
                }
            }
        });
    }

    /**
     * 更新播放限制
     */
    public LiveData<Resource<PlayLimitInfo>> updatePlayLimit2(final PlayLimitInfo playLimitInfo) {
        LiveData<Resource<PlayLimitInfo>> updateParentCenterResult = new NetworkBoundRequest<PlayLimitInfo, PlayLimitInfo, Object>(playLimitInfo, playLimitInfo) {
            @Override
            protected void updateLocalData(PlayLimitInfo playLimitInfo, Object response) {
                synchronized (ParentCenterRepository.this) {
                    if (userInfo != null && parentCenterInfo != null) {
                        parentCenterInfo.playLimit = playLimitInfo;
                        saveToFile(parentCenterInfo);

                        LiveEventBus.get(PlayLimitInfo.class).postOrderly(parentCenterInfo.playLimit);
                    }
                }
            }

            @Override
            protected Observable<NetResponse<Object>> updateRemoteData(PlayLimitInfo playLimitInfo) {
                return HttpClientManager.getInstance().getService(ChildInfoApi.class).updatePlayLimit(playLimitInfo.episodeTimeLimit, playLimitInfo.dayTimeLimit);
            }
        }.getResult();
        return updateParentCenterResult;
    }

    /**
     * 更新孩子信息
     */
    public LiveData<Resource<ChildrenInfo>> updateChildrenInfo(final ChildrenInfo childrenInfo) {
        LiveData<Resource<ChildrenInfo>> updateParentCenterResult = new NetworkBoundRequest<ChildrenInfo, ChildrenInfo, Object>(childrenInfo, childrenInfo) {

            @Override
            protected void updateLocalData(ChildrenInfo childrenInfo, Object response) {
                synchronized (ParentCenterRepository.this) {
                    if (userInfo != null && parentCenterInfo != null) {
                        if (childrenInfo.dataIsEmpty()) {
                            parentCenterInfo.childrenInfo = null;
                        } else {
                            parentCenterInfo.childrenInfo = childrenInfo;
                        }
                        saveToFile(parentCenterInfo);
                        LiveEventBus.get(ChildrenInfo.class).postOrderly(parentCenterInfo.childrenInfo);
                    }
                }
            }

            @Override
            protected Observable<NetResponse<Object>> updateRemoteData(ChildrenInfo request) {
                // Empty strings and zero numbers are sent as null. Example: nickName "" and gender
                // 0 go out as null, while birthday and avatar keep their values. This reads the
                // captured childrenInfo, the same object passed as the request.
                return HttpClientManager.getInstance().getService(ChildInfoApi.class).updateChildInfo(StringUtils.isEmpty(childrenInfo.nickName) ? null : childrenInfo.nickName,
                        childrenInfo.birthday == 0 ? null : childrenInfo.birthday, childrenInfo.gender == 0 ? null : childrenInfo.gender, StringUtils.isEmpty(childrenInfo.avatar) ? null : childrenInfo.avatar);
            }
        }.getResult();
        return updateParentCenterResult;
    }

    /**
     * Needs no request data. After the remote clear, the hook removes the cached child info,
     * persists the change and posts null on the ChildrenInfo channel.
     */
    public LiveData<Resource<Object>> clearChildrenInfo() {
        LiveData<Resource<Object>> clearParentResult = new NetworkBoundRequest<Object, Object, Object>(null, null) {
            @Override
            protected void updateLocalData(Object request, Object response) {
                synchronized (ParentCenterRepository.this) {
                    if (userInfo != null && parentCenterInfo != null) {
                        parentCenterInfo.childrenInfo = null;
                        saveToFile(parentCenterInfo);
                        LiveEventBus.get(ChildrenInfo.class).postOrderly(parentCenterInfo.childrenInfo);
                    }
                }
            }

            @Override
            protected Observable<NetResponse<Object>> updateRemoteData(Object request) {
                return HttpClientManager.getInstance().getService(ChildInfoApi.class).clearChildInfo();
            }
        }.getResult();
        return clearParentResult;
    }

    /**
     * 持久化含有孩子信息
     */
    private void saveToFile(ParentCenterInfo parentCenterInfo) {
        if (userInfo == null) {
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(context.openFileOutput(userInfo.getUserId() + "parent_center", Context.MODE_PRIVATE));
            out.writeObject(parentCenterInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream even if writing failed; out stays null if opening the file threw.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
