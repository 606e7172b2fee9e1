/*
 * Singleton holding the playback session: the current MediaDataHolder, the episode being played,
 * playback speed, play address, play history and an index. Most getters delegate to the holder and
 * return a fallback when none is set, so setHolder should be called before any lookup. nextVideo
 * and prevVideo move currentVideo by its position in the holder's episode list. Per-media play
 * history is stored as JSON in preferences under a fixed prefix plus the media id.
 */
package com.mi.playerlib;

import android.text.TextUtils;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.PlayRateBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.PreferencesUtils;

import java.util.List;

import json.JsonUtils;

public class MediaDataManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static MediaDataManager instance;
    /**
     * Starts at SPEED_1_POSIT_0; clear leaves it unchanged.
     */
    private PlayRateBean.PlayRateType playRate = PlayRateBean.PlayRateType.SPEED_1_POSIT_0;//播放倍速
    /**
     * Found by equals in the episode list in nextVideo, prevVideo and getCurrentIndex, so it
     * should be an element of that list.
     */
    private VideosBean currentVideo;//当前播放的视频
    /**
     * Only set and read through its accessors; it is -1 until set.
     */
    private int videoIndex = -1;
    private MediaDataHolder holder;//媒体数据
    private MediaUrlBean mediaUrl;//播放地址数据
    private PlayHistory playHistory;//播放历史

    //单例方法
    public static MediaDataManager getInstance() {
        // Unlocked fast check; the second check inside the lock stops two threads from each
        // creating an instance.
        if (instance == null) {
            synchronized (MediaDataManager.class) {
                if (instance == null) {
                    instance = new MediaDataManager();
                }
            }
        }
        return instance;
    }

    private MediaDataManager() {
    }

    public boolean canPlay(VideosBean video) {
        if (holder == null) {
            return true;
        }
        return holder.hasCopyRight(video);
    }

    public void setHolder(MediaDataHolder holder) {
        Logger.info("MediaDataManager", holder == null ? "mediaDataHolder 媒体数据为空" : "mediaDataHolder 媒体数据正常");
        this.holder = holder;
    }

    /**
     * Compares by ci string, not identity; TextUtils.equals treats two null ci values as equal.
     * Returns false with no list or no current episode.
     */
    public boolean isLastVideo() {
        VideosBean curSelectedVideos = getCurrentVideo();
        List<VideosBean> videosBeans = getVideoList();
        if (videosBeans == null || videosBeans.size() == 0) {
            return false;
        }
        if (curSelectedVideos == null) {
            return false;
        }
        VideosBean lastVideos = videosBeans.get(videosBeans.size() - 1);
        return TextUtils.equals(curSelectedVideos.ci, lastVideos.ci);
    }

    public boolean hasPlayList() {
        return holder != null && holder.getPlayListId2() != 0;
    }

    /**
     * With a playlist id, this matches only when a playlist is loaded and its id is the same. With
     * id 0, it matches only when no playlist is loaded and the current media's id equals mediaId.
     * Example: with type 3 playlist 42 loaded, asking (x, 42, 3) is true for any x.
     */
    public boolean isCurrentMedia(long mediaId, long playListId, int mediaType) {
        MediaBean curMedia = getCurrentMedia();
        if (curMedia == null) {
            return false;
        }
        if (holder == null) {
            return false;
        }
        if (getMediaType() != mediaType) {
            return false;
        }
        if (playListId != 0) {
            return hasPlayList() && playListId == getPlayListId();
        } else {
            if (hasPlayList()) {
                return false;
            } else {
                return curMedia.mediaid == mediaId;
            }
        }
    }

    /**
     * Uses the same ci comparison as isLastVideo, against the first entry.
     */
    public boolean isFirstVideo() {
        VideosBean curSelectedVideos = getCurrentVideo();
        List<VideosBean> videosBeans = getVideoList();
        if (curSelectedVideos == null || videosBeans == null || videosBeans.size() < 1) {
            return false;
        }
        VideosBean firstVideos = videosBeans.get(0);
        return TextUtils.equals(curSelectedVideos.ci, firstVideos.ci);
    }


    /**
     * Example: with three episodes and current at index 1, the method returns index 2 and makes it
     * current; at index 2 it returns null. If current is not in the list, indexOf gives -1 and the
     * first episode is returned and made current.
     */
    public VideosBean nextVideo() {
        List<VideosBean> videosBeans = getVideoList();
        if (videosBeans == null) {
            return null;
        }
        if (currentVideo == null) {
            return null;
        }
        int currentVideoIndex = videosBeans.indexOf(currentVideo);
        if (currentVideoIndex == videosBeans.size() - 1) {
            return null;
        }
        int nextVideoIndex = currentVideoIndex + 1;
        if (nextVideoIndex == videosBeans.size()) {
            return null;
        }
        VideosBean nextVideo = videosBeans.get(nextVideoIndex);
        setCurrentVideo(nextVideo);
        return nextVideo;
    }

    /**
     * At index 0 the method returns null; if current is not in the list, -1 leads to -2 and null.
     * On success the previous episode becomes current.
     */
    public VideosBean prevVideo() {
        List<VideosBean> videosBeans = getVideoList();
        if (videosBeans == null) {
            return null;
        }
        if (currentVideo == null) {
            return null;
        }
        int currentVideoIndex = videosBeans.indexOf(currentVideo);
        if (currentVideoIndex == 0) {
            return null;
        }
        int prevVideoIndex = currentVideoIndex - 1;
        if (prevVideoIndex < 0) {
            return null;
        }
        VideosBean prevVideo = videosBeans.get(prevVideoIndex);
        setCurrentVideo(prevVideo);
        return prevVideo;
    }

    /**
     * Needs a holder with current media and a current episode, since both are dereferenced. Only
     * media id, ci and title are written. The key shares its prefix with loadPlayHistory and
     * deletePlayHistory, so one record is kept per media id and a later save overwrites it.
     */
    public void savePlayHistory(long currentPosition) {
        MediaBean media = getCurrentMedia();
        VideosBean videosBean = getCurrentVideo();
        PlayHistory playHistory = new PlayHistory();
        playHistory.mediaid = media.mediaid;
        playHistory.ci = videosBean.ci;
        playHistory.videoname = videosBean.getVideoTitle(true);
        String playHistoryJson = JsonUtils.toJson(playHistory);
        PreferencesUtils.putString4(AppConfig.getApplication(), "audio_local_history_key" + media.mediaid, playHistoryJson);
    }

    /**
     * The episode list is cleared before holder is dropped, because getVideoList reaches the list
     * through the holder. Play rate, play history and videoIndex keep their values.
     */
    public void clear() {
        Logger.info("MediaDataManager", "clear");
        if (currentVideo != null) {
            currentVideo = null;
        }
        List<VideosBean> videoList = getVideoList();
        if (videoList != null) {
            videoList.clear();
        }
        if (holder != null) {
            holder = null;
        }
        if (mediaUrl != null) {
            mediaUrl = null;
        }
    }

    /**
     * Returns -1 when no episode is current.
     */
    public long getCurrentMediaId() {
        VideosBean currentVideo = getCurrentVideo();
        if (currentVideo == null) {
            return -1;
        }
        return currentVideo.mediaid;
    }

    /**
     * Returns -1 when there is no list or the current episode is not in it.
     */
    public int getCurrentIndex() {
        VideosBean currentVideo = getCurrentVideo();
        List<VideosBean> videoList = getVideoList();
        if (videoList != null) {
            return videoList.indexOf(currentVideo);
        }
        return -1;
    }

    /**
     * An empty stored value means there is no record and gives null; otherwise the JSON is parsed
     * back into PlayHistory.
     */
    public PlayHistory loadPlayHistory(long mediaId) {
        String playHistoryJson = PreferencesUtils.getString3(AppConfig.getApplication(), "audio_local_history_key" + mediaId, "");
        if (!TextUtils.isEmpty(playHistoryJson)) {
            return JsonUtils.fromJson(playHistoryJson, PlayHistory.class);
        }
        return null;
    }

    public MediaAggregationBean getAggregation() {
        if (holder != null)
            return holder.getAggregation();
        return null;
    }

    public MediaBean getCurrentMedia() {
        if (holder != null)
            return holder.getMedia2();
        return null;
    }

    public MediaBean findMedia(long mediaId, String ci) {
        if (holder != null)
            return holder.findMedia(mediaId, ci);
        return null;
    }

    public MediaBean getMediaOf(VideosBean videosBean) {
        if (holder == null) {
            return null;
        }
        if (videosBean == null) {
            return null;
        }
        return holder.findMedia(videosBean.mediaid, videosBean.ci);
    }

    public int getVideoCount() {
        if (holder != null) {
            List<VideosBean> videoList = holder.getVideoList();
            return videoList == null ? 0 : videoList.size();
        }
        return 0;
    }

    /**
     * Falls back to 1 when no holder is set, while the holder itself reports -1 when it has no
     * item.
     */
    public int getMediaType() {
        if (holder != null)
            return holder.getMediaType();
        return 1;
    }

    public int getPage() {
        if (holder != null)
            return holder.getPage2();
        return 0;
    }

    public long getPlayListId() {
        if (holder != null)
            return holder.getPlayListId2();
        return 0;
    }

    /**
     * Returns an empty string when there is no current media or it has no online product list.
     */
    public String getProductId() {
        if (getCurrentMedia() == null) {
            return "";
        }
        if (getCurrentMedia().getOnlineProducts() == null) {
            return "";
        }
        return getCurrentMedia().getFirstOnlineProduct();
    }

    public int getRefreshMorePage() {
        if (holder != null)
            return holder.getRefreshMorePage2();
        return 0;
    }

    public int getPlaybackMode() {
        if (holder != null)
            return holder.getPlaybackMode();
        return 0;
    }

    /**
     * Requires the holder to resolve a media bean, because the result of getMedia2 is
     * dereferenced.
     */
    public int getSubSource2() {
        if (holder != null)
            return holder.getMedia2().getSubSource();
        return 0;
    }

    /**
     * Falls back to 1 without a holder; with a holder, the media bean must exist.
     */
    public int getKidsVideoType() {
        if (holder != null)
            return holder.getMedia2().kidsVideoType;
        return 1;
    }

    /**
     * currentVideo is set even when nothing matches, so an unmatched selection leaves no current
     * episode.
     */
    public VideosBean selectVideo(long mediaId, String ci) {
        if (holder == null) {
            return null;
        }
        VideosBean videosBean = holder.findVideoEntry(mediaId, ci);
        setCurrentVideo(videosBean);
        return videosBean;
    }

    public List<VideosBean> getVideoList() {
        if (holder != null) {
            return holder.getVideoList();
        }
        return null;
    }

    //删除播放历史
    public void deletePlayHistory(long mediaId) {
        // Uses the same key prefix as savePlayHistory and loadPlayHistory.
        PreferencesUtils.remove3(AppConfig.getApplication(), "audio_local_history_key" + mediaId);
    }

    public void setCurrentVideo(VideosBean currentVideo) {
        this.currentVideo = currentVideo;
    }

    public void setPlayRate(PlayRateBean.PlayRateType playRate) {
        this.playRate = playRate;
    }

    public void setMediaUrl(MediaUrlBean mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPlayHistory(PlayHistory playHistory) {
        this.playHistory = playHistory;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public PlayRateBean.PlayRateType getPlayRate() {
        return playRate;
    }

    public VideosBean getCurrentVideo() {
        return currentVideo;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public MediaDataHolder getMediaDataHolder() {
        return holder;
    }

    public MediaUrlBean getMediaUrl() {
        return mediaUrl;
    }

    public PlayHistory getPlayHistory() {
        return playHistory;
    }
}
