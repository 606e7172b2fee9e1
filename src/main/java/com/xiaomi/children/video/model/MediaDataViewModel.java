/*
 * Funnels five kinds of media loading (video album, AI video album, audio album with its chapter
 * pages, video playlist and audio playlist) into one shared LiveData of Resource<MediaItem>. Each
 * load method creates its model lazily, attaches one of the private observers with observeForever,
 * starts the request and returns the same mResult. The observers turn the model's Resource into a
 * media bean, copy the model's paging state into it, and post it as SUCCESS, ERROR or LOADING.
 * onCleared detaches those observers, because observeForever has no lifecycle owner that would
 * detach them.
 */
package com.xiaomi.children.video.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.xiaomi.businesslib.beans.AIVideoAlbumBean;
import com.xiaomi.businesslib.beans.AudioAlbumBean;
import com.xiaomi.businesslib.beans.AudioPlayListBean;
import com.xiaomi.businesslib.beans.ChapterInfoBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.RadioMediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.businesslib.beans.VideoPlayListBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.children.ai.AiClassModel;
import com.xiaomi.children.mine.bean.VideoBeans;
import com.xiaomi.children.video.bean.MediaBlock;
import com.xiaomi.children.video.bean.MediaDetailBean;
import com.xiaomi.children.video.bean.RadioDetailBean;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.http.Status;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;
import com.xiaomi.library.utils.Logger;

import app.media.MediaItem;
import app.playback.MediaBeanMapper;

import java.util.List;

import app.core.CollectionUtils;

public class MediaDataViewModel extends BaseViewModel {

    private final String TAG = MediaDataViewModel.class.getSimpleName();

    /**
     * Each model stays null until the first load method that needs it, which is why onCleared
     * null-checks every one before detaching.
     */
    AudioModel mAudioModel;
    AudioPlayListModel mAudioPlayListModel;
    VideoModel mViewModel;
    VideoPlayListModel mVideoPlayListModel;
    AiClassModel mAiClassModel;

    /**
     * Single output for every kind of load, so the latest post from any observer replaces the
     * previous value. Because postValue is used, several posts made before the main thread runs
     * collapse into the last one.
     */
    private MediatorLiveData<Resource<MediaItem>> mResult = new MediatorLiveData<>();
    /**
     * Reads mVideoPlayListModel when it fires, so it may only be attached after that model exists;
     * loadPlaylist creates the model before attaching it.
     */
    private Observer<Resource<VideoBeans>> mVideoBeansObserver = resource -> {
        if (resource.isSuccess()) {
            VideoPlayListBean data;
            MediaDetailBean detailBean = MediaBeanMapper.toMediaDetail(resource.data.listItemModels);
            List<MediaBean> mediaBean = detailBean.mediaBeanList;
            List<VideosBean> videosBeanList = detailBean.mediaCiList;
            data = new VideoPlayListBean();
            data.setMediaBeanList(mediaBean);
            data.setMediaCiList(videosBeanList);
            // Paging fields are read from the model when the result arrives, so the bean carries
            // the page that the preceding refresh or loadMore set.
            data.setRefresh(mVideoPlayListModel.isRefresh());
            data.setPage(mVideoPlayListModel.getPage());
            data.setPlayListId(mVideoPlayListModel.getPlayListId());
            mResult.postValue(new Resource<MediaItem>(Status.SUCCESS, data, null));
        } else if (resource.isError()) {
            VideoPlayListBean videoPlayListBean = new VideoPlayListBean();
            videoPlayListBean.setRefresh(mVideoPlayListModel.isRefresh());
            videoPlayListBean.setPlayListId(mVideoPlayListModel.getPlayListId());
            // A failed load-more steps the model's page back so the next loadMore asks for the
            // same page again: page 3 fails, the page becomes 2, and loadMore then requests 3. The
            // floor is 1. On a failed refresh the bean's page is left unset.
            if (!mVideoPlayListModel.isRefresh()) {
                int nowPage = mVideoPlayListModel.getPage();
                mVideoPlayListModel.setPage(nowPage > 1 ? nowPage - 1 : 1);
                videoPlayListBean.setPage(mVideoPlayListModel.getPage());
            }
            mResult.postValue(new Resource<MediaItem>(Status.ERROR, videoPlayListBean, resource.getException()));
        } else if (resource.isLoading()) {
            mResult.postValue(new Resource<MediaItem>(Status.LOADING, null, null));
        }
    };

    /**
     * Audio counterpart of the video playlist observer: it maps with toRadioDetail, builds an
     * AudioPlayListBean and uses the same rollback of the page on a failed load-more.
     */
    private Observer<Resource<VideoBeans>> mAudioBeansObserver = resource -> {
        if (resource.isSuccess()) {
            MediaDetailBean detailBean = MediaBeanMapper.toRadioDetail(resource.data.listItemModels);
            List<MediaBean> mediaBean = detailBean.mediaBeanList;
            List<VideosBean> videosBeanList = detailBean.mediaCiList;
            AudioPlayListBean data = new AudioPlayListBean();
            data.setMediaBeanList(mediaBean);
            data.setMediaCiList(videosBeanList);
            data.setRefresh(mAudioPlayListModel.isRefresh());
            data.setPage(mAudioPlayListModel.getPage());
            data.setPlayListId(mAudioPlayListModel.getPlayListId());
            mResult.postValue(new Resource<MediaItem>(Status.SUCCESS, data, null));
        } else if (resource.isError()) {
            AudioPlayListBean audioPlayListBean = new AudioPlayListBean();
            audioPlayListBean.setRefresh(mAudioPlayListModel.isRefresh());
            audioPlayListBean.setPlayListId(mAudioPlayListModel.getPlayListId());
            if (!mAudioPlayListModel.isRefresh()) {
                int nowPage = mAudioPlayListModel.getPage();
                mAudioPlayListModel.setPage(nowPage > 1 ? nowPage - 1 : 1);
                audioPlayListBean.setPage(mAudioPlayListModel.getPage());
            }
            mResult.postValue(new Resource<MediaItem>(Status.ERROR, audioPlayListBean, resource.getException()));
        } else if (resource.isLoading()) {
            mResult.postValue(new Resource<MediaItem>(Status.LOADING, null, null));
        }
    };

    /**
     * Fills the album only when media and its mediaciinfo are both present. Otherwise it still
     * posts SUCCESS, but with an empty VideoAlbumBean.
     */
    private Observer<Resource<MediaBlock<DisplayItem>>> mMediaDetailObserver = resource -> {
        if (resource.isSuccess()) {
            VideoAlbumBean<MediaBlock<DisplayItem>> videoAlbumBean = new VideoAlbumBean();
            MediaBlock blockData = resource.data;
            if (blockData != null && blockData.media != null && blockData.media.mediaciinfo != null) {
                videoAlbumBean.media = blockData.media;
                // Only the first block of the response is kept on the album bean.
                if (!CollectionUtils.isEmpty(blockData.blocks)) {
                    videoAlbumBean.blocks = (Block) blockData.blocks.get(0);
                }
                videoAlbumBean.setMediaCiList(blockData.media.getVideos(0));
            }
            mResult.postValue(new Resource<MediaItem>(Status.SUCCESS, videoAlbumBean, null));
        } else if (resource.isError()) {
            VideoAlbumBean videoAlbumBean = new VideoAlbumBean();
            mResult.postValue(new Resource<MediaItem>(Status.ERROR, videoAlbumBean, resource.getException()));
        } else if (resource.isLoading()) {
            mResult.postValue(new Resource<MediaItem>(Status.LOADING, null, null));
        }
    };

    /**
     * Both chapter modes can apply to one response. The second runs after the first, so when
     * chapters_info is present its media and episode list overwrite what the first set.
     */
    private Observer<Resource<RadioDetailBean>> mAudioDetailObserver = resource -> {
        if (resource.isSuccess()) {
            AudioAlbumBean audioAlbumBean = new AudioAlbumBean();

            // Paging state comes from mAudioModel so the consumer can tell which page and mode
            // (refresh, refresh-more, load-more) this response answers.
            audioAlbumBean.setPageStatus(mAudioModel.getPageStatus());
            audioAlbumBean.setRefreshMorePage(mAudioModel.getRefreshMorePage());
            audioAlbumBean.setPage(mAudioModel.getPage());

            RadioDetailBean audioListBean = resource.data;
            if (audioListBean != null) {
                //1.第一种 老章节模式
                if (audioListBean.media != null) {
                    MediaBean mediaBean = MediaBeanMapper.toMediaBean(audioListBean.media);
                    audioAlbumBean.setMedia(mediaBean);
                    // Storing the mapped bean in the model lets later responses that carry only
                    // chapters_info, and no media, reuse it in the second mode below.
                    mAudioModel.setMediaBean(mediaBean);

                    ChapterInfoBean infoBean = audioListBean.media.chapter_info;
                    if (infoBean != null) {
                        List<VideosBean> videosBeans = MediaBeanMapper.toVideoBeans(infoBean.chapters, audioListBean.media.id, audioListBean.media.cover_url);
                        audioAlbumBean.setMediaCiList(videosBeans);
                    }
                }

                //2.第二种 分集模式
                ChapterInfoBean chapterInfoBean = audioListBean.chapters_info;
                // This bean may come from the first mode of this same response, from an earlier
                // response, or from setMediaBean.
                MediaBean mediaBean = mAudioModel.getMediaBean();

                if (chapterInfoBean != null && mediaBean != null) {
                    audioAlbumBean.setMedia(mediaBean);
                    // Writes the chapter count into the bean held by mAudioModel itself, so later
                    // responses see the updated count.
                    mediaBean.mediaCount = chapterInfoBean.chapter_count;
                    List<VideosBean> videosBeans = MediaBeanMapper.toVideoBeans(chapterInfoBean.chapters, mediaBean.mediaid, mediaBean.posterurl);
                    audioAlbumBean.setMediaCiList(videosBeans);
                }
            }

            mResult.postValue(new Resource<MediaItem>(Status.SUCCESS, audioAlbumBean, null));
        } else if (resource.isError()) {
            AudioAlbumBean audioAlbumBean = new AudioAlbumBean();

            audioAlbumBean.setPageStatus(mAudioModel.getPageStatus());
            audioAlbumBean.setRefreshMorePage(mAudioModel.getRefreshMorePage());
            audioAlbumBean.setPage(mAudioModel.getPage());

            // Only the bean's page fields are adjusted here; mAudioModel keeps its own values. For
            // refresh-more, a page above 1 is reported one higher (3 becomes 4), otherwise as 1.
            // For load-more it is reported one lower (4 becomes 3), with 1 as the floor.
            if (mAudioModel.isRefreshMore()) {
                int nowPage = mAudioModel.getRefreshMorePage();
                audioAlbumBean.setRefreshMorePage(nowPage > 1 ? nowPage + 1 : 1);
            } else if (mAudioModel.isloadMore()) {
                int nowPage = mAudioModel.getPage();
                audioAlbumBean.setPage(nowPage > 1 ? nowPage - 1 : 1);
            }

            mResult.postValue(new Resource<MediaItem>(Status.ERROR, audioAlbumBean, resource.getException()));
        } else if (resource.isLoading()) {
            mResult.postValue(new Resource<MediaItem>(Status.LOADING, null, null));
        }
    };

    /**
     * AI album counterpart of the video album observer, taking its list from getVideos(4). On
     * error it posts a plain VideoAlbumBean rather than an AIVideoAlbumBean.
     */
    private Observer<Resource<MediaDetailBean>> mAIMediaDetailObserver = resource -> {
        if (resource.isSuccess()) {
            AIVideoAlbumBean videoAlbumBean = new AIVideoAlbumBean();
            MediaDetailBean blockData = resource.data;
            if (blockData != null && blockData.media != null && blockData.media.mediaciinfo != null) {
                videoAlbumBean.media = blockData.media;
                videoAlbumBean.setMediaCiList(blockData.media.getVideos(4));
            }
            mResult.postValue(new Resource<MediaItem>(Status.SUCCESS, videoAlbumBean, null));
        } else if (resource.isError()) {
            VideoAlbumBean videoAlbumBean = new VideoAlbumBean();
            mResult.postValue(new Resource<MediaItem>(Status.ERROR, videoAlbumBean, resource.getException()));
        } else if (resource.isLoading()) {
            mResult.postValue(new Resource<MediaItem>(Status.LOADING, null, null));
        }
    };

    /**
     * This setter and the two below forward to mAudioModel without calling initAudioModel, so one
     * of the audio methods that do must have run first.
     */
    public void setPage(int page) {
        mAudioModel.setPage(page);
    }

    public void setPageStatus(int pageStatus) {
        mAudioModel.setPageStatus(pageStatus);
    }

    public void setRefreshMorePage(int refreshMorePage) {
        mAudioModel.setRefreshMorePage(refreshMorePage);
    }

    /**
     * Creates the audio model and attaches its observer only once, so repeated audio calls share
     * one model and never attach the observer twice.
     */
    private void initAudioModel() {
        if (mAudioModel == null) {
            mAudioModel = new AudioModel();
            mAudioModel.getResult().observeForever(mAudioDetailObserver);
        }
    }

    /**
     * Each call attaches the AI observer to the LiveData returned by that call's loadAiDetail.
     */
    public MediatorLiveData<Resource<MediaItem>> loadAiVideo(long mediaID) {
        if (mAiClassModel == null) {
            mAiClassModel = new AiClassModel();
        }
        mAiClassModel.loadAiDetail(mediaID).observeForever(mAIMediaDetailObserver);
        return mResult;
    }

    public MediatorLiveData<Resource<MediaItem>> loadAudioAlbum(long mediaID) {
        initAudioModel();
        mAudioModel.refresh();
        mAudioModel.getAudioAlbum(mediaID);
        return mResult;
    }

    /**
     * The playlist id and starting page are set only when the model is first created, so later
     * calls with another playListId keep the first id. A refresh still applies the new page.
     */
    public MediatorLiveData<Resource<MediaItem>> loadAudioPlaylist(long playListId, int page, boolean isLoadMore) {
        if (mAudioPlayListModel == null) {
            mAudioPlayListModel = new AudioPlayListModel();
            mAudioPlayListModel.getResult().observeForever(mAudioBeansObserver);
            mAudioPlayListModel.setPlayListId(playListId);
            mAudioPlayListModel.setPage(page);
        }
        if (isLoadMore) {
            mAudioPlayListModel.loadMore();
        } else {
            mAudioPlayListModel.refresh(page);
        }

        return mResult;
    }

    public void refreshAudioChapter(long mediaID, int page) {
        initAudioModel();
        mAudioModel.refreshChapter(mediaID, page);
    }

    public void loadMoreAudioChapter(long mediaID) {
        initAudioModel();
        mAudioModel.loadMoreChapter(mediaID);
    }

    public void refreshMoreAudioChapter(long mediaID) {
        initAudioModel();
        mAudioModel.refreshMoreChapter(mediaID);
    }

    public void setMediaBean(MediaBean mediaBean) {
        initAudioModel();
        mAudioModel.setMediaBean(mediaBean);
    }

    /**
     * Overload that sets the page before loading more and returns mResult, unlike the void variant
     * above.
     */
    public MediatorLiveData<Resource<MediaItem>> loadMoreAudioChapter(long mediaID, int page) {
        initAudioModel();
        mAudioModel.setPage(page);
        mAudioModel.loadMoreChapter(mediaID);
        return mResult;
    }

    /**
     * Overload that sets the refresh-more page before loading and returns mResult, unlike the void
     * variant above.
     */
    public MediatorLiveData<Resource<MediaItem>> refreshMoreAudioChapter(long mediaID, int page) {
        initAudioModel();
        mAudioModel.setRefreshMorePage(page);
        mAudioModel.refreshMoreChapter(mediaID);
        return mResult;
    }


    /**
     * Video counterpart of loadAudioPlaylist, with the same create-once setup of the playlist id
     * and page.
     */
    public MediatorLiveData<Resource<MediaItem>> loadPlaylist(long playListId, int page, boolean isLoadMore) {
        if (mVideoPlayListModel == null) {
            mVideoPlayListModel = new VideoPlayListModel();
            mVideoPlayListModel.getResult().observeForever(mVideoBeansObserver);
            mVideoPlayListModel.setPlayListId(playListId);
            mVideoPlayListModel.setPage(page);
        }

        if (isLoadMore) {
            mVideoPlayListModel.loadMore();
        } else {
            mVideoPlayListModel.refresh(page);
        }

        return mResult;
    }

    /**
     * The VideoModel is created once, but the observer is attached to the LiveData that each call
     * of getVideoDetail returns.
     */
    public MediatorLiveData<Resource<MediaItem>> loadVideoAlbum(long mediaID) {
        if (mViewModel == null) {
            mViewModel = new VideoModel();
        }
        mViewModel.getVideoDetail(mediaID).observeForever(mMediaDetailObserver);
        return mResult;
    }

    /**
     * Detaches every observer attached with observeForever. The models themselves stay referenced.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.info(TAG, "onCleared");
        if (mVideoPlayListModel != null) {
            mVideoPlayListModel.getResult().removeObserver(mVideoBeansObserver);
        }

        if (mAudioModel != null) {
            mAudioModel.getResult().removeObserver(mAudioDetailObserver);
        }

        if (mViewModel != null) {
            mViewModel.getResult().removeObserver(mMediaDetailObserver);
        }

        if (mAudioPlayListModel != null) {
            mAudioPlayListModel.getResult().removeObserver(mAudioBeansObserver);
        }

        if (mAiClassModel != null) {
            mAiClassModel.getDetailLiveData().removeObserver(mAIMediaDetailObserver);
        }
    }

    /**
     * Lets an owner release the observers directly. Calling it again is harmless, since removing
     * an observer that is no longer attached does nothing.
     */
    public void clear() {
        onCleared();
    }

    /**
     * Exposes mResult as read-only LiveData, so callers cannot post into it.
     */
    public LiveData<Resource<MediaItem>> getResult() {
        return mResult;
    }

}
