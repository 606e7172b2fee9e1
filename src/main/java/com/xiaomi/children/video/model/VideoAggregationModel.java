/*
 * Fetches a media item's aggregated status (play URLs, bookmark, play-list and history flags) from
 * MediaApi and keeps one MediaAggregationBean that later fetches and user actions update in place.
 * loadMediaStatus picks the cid to send and calls getMediaStatus. The callbacks of getMediaStatus
 * merge the response into the bean, then publish it on the event bus as a
 * ChangeVideoAggregationEvent and through the getResult LiveData. Failures also post a
 * ChangeVideoStateEvent that carries the HttpException. handleCollect and handlePlayList flip the
 * bookmark and play-list flags through MineModel and republish the bean. An init overload must run
 * before addPlayHistory, and handleCollect and handlePlayList need the LogicContext overload
 * because they observe on its fragment.
 */
package com.xiaomi.children.video.model;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.video.player.LogicContext;
import app.video.player.MediaApi;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.PlayerManager;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.Result;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.MediaStatusBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.children.mine.bean.AddHistoryBean;
import com.xiaomi.children.mine.bean.AddPlayListBean;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.children.video.event.ChangVideoSizeEvent;
import com.xiaomi.children.video.event.ChangeVideoAggregationEvent;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.http.Status;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.utils.CustomToastUtil;
import com.xiaomi.library.utils.Logger;

import app.core.ThreadUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.observer.BaseObserver;

public class VideoAggregationModel extends BaseViewModel {

    private final String TAG = "VideoAggregationModel";

    /**
     * Cached bean shared across fetches. It is created only when null, by the first successful
     * response or by sysMediaAggregationBean; after that only its fields are overwritten, so a
     * reference from getMediaAggregationBean keeps seeing later changes.
     */
    private MediaAggregationBean mMediaAggregationBean;

    /**
     * Receives a Resource wrapping the current bean after each getMediaStatus outcome. It is
     * written with postValue, so the value reaches observers asynchronously.
     */
    private MediatorLiveData<Resource<MediaAggregationBean>> mResult = new MediatorLiveData<>();

    private MineModel mMineModel;

    /**
     * Set only by init(LogicContext). Its fragment is the lifecycle owner for the MineModel
     * LiveData observed in handleCollect and handlePlayList.
     */
    private LogicContext mILogicContext;

    /**
     * On an RxJava error it posts ChangVideoSizeEvent(false), then reports the throwable through
     * the same two channels that onFailure uses.
     */
    private Consumer<Throwable> mErrorConsumer = throwable -> {
        LiveEventBus.get(ChangVideoSizeEvent.class)
            .post(new ChangVideoSizeEvent(false));

        HttpException exception = new HttpException(throwable);
        postVideoStateEvent(exception);
        postMediaUrlEvent(Status.ERROR, exception);
    };


    /**
     * 向后台发送媒体聚合，获得媒体聚合结果
     */
    private void getMediaStatus(MediaBean mediaBean, VideosBean videoBean, int carId, String cId) {
        int payType = videoBean.pay_type;
        String pcode = mediaBean.getPCode();
        // The request runs on the cache pool and results are observed on the main executor, so
        // both callbacks below run there.
        HttpManager.getInstance().createService(MediaApi.class)
            .getMediaStatus(mediaBean.mediaid, carId, cId, videoBean.source, pcode, payType)
            .subscribeOn(Schedulers.from(ThreadUtils.getCachePool()))
            .observeOn(Schedulers.from(ThreadUtils.getMainExecutor()))
            .subscribe(new BaseObserver<MediaStatusBean>() {

                @Override
                public void onFailure(Result<MediaStatusBean> response) {
                    Log.d(TAG, "onFailure: ");
                    // Rebuilds the HttpException from the failed Result's message and code. The
                    // ERROR Resource still carries whatever bean is already cached, which may be
                    // null.
                    HttpException exception = new HttpException(response.getException().getMessage(),
                        response.getException().getCode());
                    postVideoStateEvent(exception);
                    postMediaUrlEvent(Status.ERROR, exception);
                }

                @Override
                public void onSuccess(Result<MediaStatusBean> response) {
                    final MediaStatusBean responseBody = response.getData();
                    if (responseBody != null) {
                        final MediaAggregationBean data = responseBody.data;
                        if (data != null) {
                            // The first successful response becomes the cached bean itself. Later
                            // responses are copied into it field by field, so only the fields
                            // copied below are refreshed by a later fetch.
                            if (mMediaAggregationBean == null) {
                                mMediaAggregationBean = data;
                            }

                            // playUrls is replaced by what getPlayUrls returns for the player's
                            // current paused state, not copied as is.
                            mMediaAggregationBean.playUrls = data
                                .getPlayUrls(
                                    PlayerManager.getInstance()
                                        .isPaused()); //根据播放器状态获取对应分辨率的URL集合
                            // isPlayList comes from the isPlayList() accessor, while inPlayList is
                            // copied separately. isInPlayList and handlePlayList read isPlayList.
                            mMediaAggregationBean.isPlayList = data.isPlayList();
                            mMediaAggregationBean.inBookmark = data.inBookmark;
                            mMediaAggregationBean.inPlayHistory = data.inPlayHistory;
                            mMediaAggregationBean.inPlayList = data.inPlayList;
                            mMediaAggregationBean.audioPlayUrls = data.audioPlayUrls;
                            mMediaAggregationBean.aiPlayUrls = data.aiPlayUrls;

                            // The bus event goes out before the SUCCESS Resource, so bus listeners
                            // get the merged bean first.
                            postVideoAggregationEvent();
                            postMediaUrlEvent(Status.SUCCESS, null);
                            return;
                        }
                    }
                    // Reached when the body or its data is null. The ERROR Resource still holds
                    // the previously cached bean, if there is one.
                    postMediaUrlEvent(Status.ERROR, new HttpException("播放地址数据为空"));
                }
            });
    }

    /**
     * Wraps getMediaAggregationBean() with the given status and exception. Only ERROR and SUCCESS
     * are posted; any other status is only logged.
     */
    private void postMediaUrlEvent(Status status, HttpException throwable) {

        Logger.info(TAG, "getMediaStatus + status + " + status);
        if (status == Status.ERROR) {
            mResult.postValue(new Resource<MediaAggregationBean>(status,
                getMediaAggregationBean(), throwable));
        } else if (status == Status.SUCCESS) {
            mResult.postValue(new Resource<MediaAggregationBean>(status,
                getMediaAggregationBean(), throwable));
        }

    }

    /**
     * The event carries the cached bean reference itself, so receivers see later in-place flag
     * changes on the same object.
     */
    private void postVideoAggregationEvent() {
        ChangeVideoAggregationEvent stateEvent =
            new ChangeVideoAggregationEvent();
        stateEvent.mediaAggregationBean = getMediaAggregationBean();
        LiveEventBus.get(ChangeVideoAggregationEvent.class)
            .post(stateEvent);
    }


    /**
     * Shared by both failure paths. It builds the event with 4 and attaches the exception as
     * mArguments.
     */
    private void postVideoStateEvent(HttpException throwable) {
        ChangeVideoStateEvent stateEvent =
            new ChangeVideoStateEvent(4);
        stateEvent.mArguments = throwable;
        LiveEventBus.get(ChangeVideoStateEvent.class)
            .post(stateEvent);
    }

    /**
     * isPlayList() treats any non-zero value as true. The field starts at 0, and loadMediaStatus
     * reads that result when mUsePlayHistory is set.
     */
    private long mPlaylistId;
    /**
     * When false, both cid-choosing loadMediaStatus overloads send videoBean.ci unchanged.
     */
    private boolean mUsePlayHistory = false;

    public VideoAggregationModel() {
    }

    public VideoAggregationModel init(LogicContext ILogicContext) {
        mILogicContext = ILogicContext;
        // MineModel comes from the fragment's ViewModelProvider, so the fragment's ViewModelStore
        // returns one shared instance.
        mMineModel = new ViewModelProvider(ILogicContext.getFragment())
            .get(MineModel.class);
        return this;
    }

    public VideoAggregationModel init() {
        // Creates a standalone MineModel and leaves mILogicContext null. After this overload, only
        // paths that never read mILogicContext, such as addPlayHistory and loadMediaStatus, can
        // run.
        mMineModel = new MineModel();
        return this;
    }


    /**
     * 添加播放记录
     */
    public void addPlayHistory(AddHistoryBean bean) {
        // Returns without doing anything when no account is signed in or the bean is null.
        // Otherwise the bean is tagged with channel CHILDREN before MineModel sends it.
        if (!AccountUtils.INSTANCE.isSignedIn() || bean == null) {
            return;
        }
        bean.channel = "CHILDREN";
        mMineModel.addPlayHistoryVideo(bean);
    }

    /**
     * Returns false until a bean exists, from a fetch or from sysMediaAggregationBean.
     */
    public boolean isInBookMark() {
        if (mMediaAggregationBean == null) {
            return false;
        }
        return mMediaAggregationBean.inBookmark;
    }

    /**
     * Reads isPlayList, the flag that handlePlayList toggles, not inPlayList.
     */
    public boolean isInPlayList() {
        if (mMediaAggregationBean == null) {
            return false;
        }
        return mMediaAggregationBean.isPlayList;
    }

    /**
     * Copies only the bookmark and play-list flags from another bean, creating an empty cached
     * bean first if none exists. After that, handleCollect and handlePlayList no longer return
     * early. A null argument is ignored.
     */
    public void sysMediaAggregationBean(MediaAggregationBean bean){
        Logger.info(TAG, "mediaAggregationBean");
        if (bean == null){
            return;
        }
        if (mMediaAggregationBean == null){
            mMediaAggregationBean = new MediaAggregationBean();
        }

        mMediaAggregationBean.inBookmark = bean.inBookmark;
        mMediaAggregationBean.isPlayList = bean.isPlayList;
    }

    /**
     * 处理收藏按钮被按下时的的业务逻辑
     */
    public void handleCollect(long mediaid, int carId, int source) {
        // Without a cached bean the current bookmark state is unknown, so nothing is sent.
        if (mMediaAggregationBean == null) {
            return;
        }
        // Acts as a toggle: if not bookmarked it adds the favourite, otherwise it deletes it. The
        // flag changes only after a success Resource arrives, then the bean is republished and a
        // toast is shown; an error only shows a toast. carId is sent only on add.
        if (!mMediaAggregationBean.inBookmark) {
            mMineModel.addCollectVideos(mediaid, carId, source)
                .observe(mILogicContext.getFragment(), resource -> {
                    if (resource.isSuccess()) {
                        if (mMediaAggregationBean != null) {
                            mMediaAggregationBean.inBookmark = true;
                        }
                        postVideoAggregationEvent();
                        CustomToastUtil.showToast(R.string.video_collection_success);
                    } else if (resource.isError()) {
                        CustomToastUtil.showToast(R.string.video_collection_failed);
                    }
                });
        } else {
            mMineModel.deleteCollectVideos(mediaid, source)
                .observe(mILogicContext.getFragment(), resource -> {
                    if (resource.isSuccess()) {
                        if (mMediaAggregationBean != null) {
                            mMediaAggregationBean.inBookmark = false;
                        }
                        postVideoAggregationEvent();
                        CustomToastUtil.showToast(R.string.video_collection_cancel_success);
                    } else if (resource.isError()) {
                        CustomToastUtil.showToast(R.string.video_collection_cancel_failed);
                    }
                });
        }
    }


    /**
     * 处理播放列表按钮被按下的业务逻辑
     */
    public void handlePlayList(long mediaid, String cid, String percent, int source) {
        if (mMediaAggregationBean == null) {
            return;
        }

        // A one-item list serves both the add and the delete call. It is stamped with the current
        // wall-clock time in milliseconds.
        List<AddPlayListBean> addPlayListBeans = new ArrayList<>();
        AddPlayListBean bean = new AddPlayListBean();
        bean.mediaId = mediaid;
        bean.cid = cid;
        bean.percent = percent;
        bean.timestamp = System.currentTimeMillis();
        addPlayListBeans.add(bean);
        // Acts as a toggle on isPlayList. The flag flips only after the server reports success,
        // and then the bean is republished so bus listeners see the new state.
        if (!mMediaAggregationBean.isPlayList) {
            mMineModel.addPlayListVideos(addPlayListBeans, source)
                .observe(mILogicContext.getFragment(), new Observer<Resource<Object>>() {
                    @Override
                    public void onChanged(@Nullable Resource<Object> resource) {
                        if (resource.isSuccess()) {
                            if (mMediaAggregationBean != null) {
                                mMediaAggregationBean.isPlayList = true;
                            }
                            CustomToastUtil.showToast(R.string.video_playlist_success);
                            postVideoAggregationEvent();

                        } else if (resource.isError()) {
                            CustomToastUtil.showToast(R.string.video_playlist_failed);
                        }
                    }
                });
        } else {
            mMineModel.deletePlayListVideos(addPlayListBeans, source)
                .observe(mILogicContext.getFragment(), new Observer<Resource<Object>>() {
                    @Override
                    public void onChanged(@Nullable Resource<Object> resource) {
                        if (resource.isSuccess()) {
                            if (mMediaAggregationBean != null) {
                                mMediaAggregationBean.isPlayList = false;
                            }
                            CustomToastUtil.showToast(R.string.video_playlist_delete_success);
                            postVideoAggregationEvent();

                        } else if (resource.isError()) {
                            CustomToastUtil.showToast(R.string.video_playlist_delete_failed);
                        }
                    }
                });

        }
    }

    public boolean isPlayList() {
        Logger.info(TAG, "playListId : " + mPlaylistId);
        return mPlaylistId != 0;
    }

    public void setPlaylistId(long playlistId) {
        mPlaylistId = playlistId;
    }

    public void setUsePlayHistory(boolean usePlayHistory) {
        mUsePlayHistory = usePlayHistory;
    }

    public MediaAggregationBean getMediaAggregationBean() {
        return mMediaAggregationBean;
    }

    /**
     * Delegates with carId 0.
     */
    public void loadMediaStatus(MediaBean mediaBean, VideosBean videoBean) {
        loadMediaStatus(mediaBean, videoBean, 0);
    }

    public void loadMediaStatus(MediaBean mediaBean, VideosBean videoBean, int carId) {
        Logger.info(TAG, "loadMediaStatus" + mUsePlayHistory);
        if (mediaBean != null && videoBean != null) {
            // With play history off, the cid is videoBean.ci. With it on, ci is sent only when a
            // play-list id is set, otherwise "0". For example, history on with mPlaylistId 0 sends
            // "0", and mPlaylistId 42 sends ci.
            getMediaStatus(mediaBean, videoBean, carId,
                mUsePlayHistory ? isPlayList() ? videoBean.ci : "0" : videoBean.ci);
        }
    }

    public void loadMediaStatus(MediaBean mediaBean, VideosBean videoBean, int carId, boolean isSignIn) {
        Logger.info(TAG, "loadMediaStatus" + mUsePlayHistory);
        if (mediaBean != null && videoBean != null) {
            // "0" is sent only when play history is on, no play-list id is set and isSignIn is
            // true. For example, history on, id 0 and isSignIn false sends ci, where the
            // three-argument overload would send "0".
            getMediaStatus(mediaBean, videoBean, carId,
                mUsePlayHistory ? !isPlayList() && isSignIn ? "0" : videoBean.ci : videoBean.ci);
        }
    }

    public boolean canUserPlayHistory() {
        return mUsePlayHistory;
    }

    /**
     * Read-only view of mResult; a new Resource arrives after each getMediaStatus completion.
     */
    public LiveData<Resource<MediaAggregationBean>> getResult() {
        return mResult;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.info(TAG, "onCleared");
    }
}
