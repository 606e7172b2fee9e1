/*
 * Wraps one MediaItem and exposes its episode list, media bean, page number and playlist id by
 * switching on the item's numeric media type and casting it to the matching bean. The mapping is 1
 * VideoAlbumBean, 2 VideoPlayListBean, 3 AudioPlayListBean, 4 AudioAlbumBean, 5 AIVideoAlbumBean
 * and 6 LocalAudioAlbumBean. setMediaData must be called first; until then, or after null is set,
 * the getters return null, 0 or -1. appendPage and insertPage merge later pages into the held
 * item. For the two playlist types, findMedia pairs an episode with its media bean through
 * parallel lists.
 */
package com.mi.playerlib;

import android.text.TextUtils;

import com.fenrerex.tvhome.model.Block;
import com.xiaomi.businesslib.beans.AIVideoAlbumBean;
import com.xiaomi.businesslib.beans.AudioAlbumBean;
import com.xiaomi.businesslib.beans.AudioPlayListBean;
import com.xiaomi.businesslib.beans.LocalAudioAlbumBean;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.businesslib.beans.VideoPlayListBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.library.utils.Logger;

import java.util.List;

import app.media.MediaItem;

public class MediaDataHolder implements MediaItem {

    @Override
    public int getMediaType() {
        // Returns -1 when no item is held, so callers can tell that apart from the real type
        // codes.
        return mediaData == null ? -1 : mediaData.getMediaType();
    }

    @Override
    public boolean isEmpty() {
        return mediaData == null || mediaData.isEmpty();
    }

    /**
     * Package-private and read by every getter. Its type code decides which cast each switch
     * performs, so the item must really be the bean class that code maps to, or the cast throws
     * ClassCastException.
     */
    MediaItem mediaData;
    /**
     * Kept apart from mediaData; setMediaData does not reset it.
     */
    private MediaAggregationBean aggregation;

    /**
     * Returns the first episode whose mediaid matches. When ci is empty the id alone decides;
     * otherwise ci must also be equal. Example: with episodes (7,a) and (7,b), ci b gives the
     * second, empty ci gives the first, and id 8 gives null.
     */
    private VideosBean findVideo(long mediaId, String ci) {
        List<VideosBean> videoList = getVideoList();
        if (videoList == null || videoList.size() == 0) {
            return null;
        }

        int selectPosition = -1;
        for (int i = 0; i < videoList.size(); i++) {
            final VideosBean videosBean = videoList.get(i);
            if (mediaId == videosBean.mediaid && TextUtils.isEmpty(ci)) {
                selectPosition = i;
                break;
            }
            if (mediaId == videosBean.mediaid && !TextUtils.isEmpty(ci) && ci.equals(videosBean.ci)) {
                selectPosition = i;
                break;
            }
        }
        if (selectPosition == -1) {
            return null;
        }
        return videoList.get(selectPosition);
    }

    /**
     * mediaItem is cast to the held item's class, so it must be the same bean type. Types 2 and 3
     * take the new page number and append both parallel lists, keeping their positions aligned.
     * Type 4 also copies the refresh page and page status and appends only the episode list. Other
     * types are ignored.
     */
    public void appendPage(MediaItem mediaItem) {
        if (mediaData == null) {
            return;
        }
        switch (mediaData.getMediaType()) {
            case 2: {//有序视频集合
                final VideoPlayListBean currentPageData = (VideoPlayListBean) mediaItem;
                final List<VideosBean> mediaCiList = currentPageData.getMediaCiList();
                final List<MediaBean> mediaBeanList = currentPageData.getMediaBeanList();
                ((VideoPlayListBean) mediaData).setPage(currentPageData.getPage());
                ((VideoPlayListBean) mediaData).addMediaCiList(mediaCiList);
                ((VideoPlayListBean) mediaData).addMediaBeanList(mediaBeanList);
                break;
            }
            case 3: {//有序音频集合
                final AudioPlayListBean currentPageData = (AudioPlayListBean) mediaItem;
                final List<VideosBean> mediaCiList = currentPageData.getMediaCiList();
                final List<MediaBean> mediaBeanList = currentPageData.getMediaBeanList();
                ((AudioPlayListBean) mediaData).setPage(currentPageData.getPage());
                ((AudioPlayListBean) mediaData).addMediaCiList(mediaCiList);
                ((AudioPlayListBean) mediaData).addMediaBeanList(mediaBeanList);
                break;
            }
            case 4:
                final AudioAlbumBean currentPageData = (AudioAlbumBean) mediaItem;
                final List<VideosBean> mediaCiList = currentPageData.getMediaCiList();
                ((AudioAlbumBean) mediaData).setRefreshMorePage(currentPageData.getRefreshMorePage());
                ((AudioAlbumBean) mediaData).setPage(currentPageData.getPage());
                ((AudioAlbumBean) mediaData).setPageStatus(currentPageData.getPageStatus());
                ((AudioAlbumBean) mediaData).addMediaCiList(mediaCiList);
                break;
        }
    }

    /**
     * Returns null when the type has no episode list or the list is empty.
     */
    public VideosBean getFirstVideo() {
        List<VideosBean> videoList = getVideoList();
        if (videoList == null || videoList.size() == 0) {
            return null;
        }
        return videoList.get(0);
    }

    /**
     * Types 1, 4, 5 and 6 hold a single media bean, which is returned whatever the arguments. For
     * types 2 and 3 the episode list and media bean list are parallel, so the matching episode's
     * index selects the media bean. Unknown types give null.
     */
    public MediaBean findMedia(long mediaId, String ci) {
        if (mediaData == null) {
            return null;
        }
        MediaBean mediaBean = null;
        switch (mediaData.getMediaType()) {
            case 1: {
                final MediaBean media = ((VideoAlbumBean) mediaData).media;
                mediaBean = media;
                break;
            }
            case 2: {//有序视频集合
                // Starts at 0, so when no episode matches, the first media bean is returned rather
                // than null.
                int selectPosition = 0;
                final List<VideosBean> videoList = ((VideoPlayListBean) mediaData).getMediaCiList();
                final List<MediaBean> mediaBeanList = ((VideoPlayListBean) mediaData).getMediaBeanList();
                for (int i = 0; i < videoList.size(); i++) {
                    final VideosBean videosBean = videoList.get(i);
                    if (mediaId == videosBean.mediaid && TextUtils.isEmpty(ci)) {
                        selectPosition = i;
                        break;
                    }
                    if (mediaId == videosBean.mediaid && !TextUtils.isEmpty(ci) && ci.equals(videosBean.ci)) {
                        selectPosition = i;
                        break;
                    }
                }
                // Covers a media bean list shorter than the episode list; e.g. a match at index 5
                // with only 5 media beans returns null.
                if (selectPosition >= mediaBeanList.size()) {
                    return null;
                }
                mediaBean = mediaBeanList.get(selectPosition);
                break;
            }
            case 3: {//有序音频集合
                // Uses the same matching, fallback to index 0 and length guard as the video
                // playlist case.
                int selectPosition = 0;
                final List<VideosBean> videoList = ((AudioPlayListBean) mediaData).getMediaCiList();
                final List<MediaBean> mediaBeanList = ((AudioPlayListBean) mediaData).getMediaBeanList();
                for (int i = 0; i < videoList.size(); i++) {
                    final VideosBean videosBean = videoList.get(i);
                    if (mediaId == videosBean.mediaid && TextUtils.isEmpty(ci)) {
                        selectPosition = i;
                        break;
                    }
                    if (mediaId == videosBean.mediaid && !TextUtils.isEmpty(ci) && ci.equals(videosBean.ci)) {
                        selectPosition = i;
                        break;
                    }
                }
                if (selectPosition >= mediaBeanList.size()) {
                    return null;
                }
                mediaBean = mediaBeanList.get(selectPosition);
                break;
            }
            case 4:
                mediaBean = ((AudioAlbumBean) mediaData).getMedia();
                break;
            case 5:
                mediaBean = ((AIVideoAlbumBean) mediaData).media;
                break;
            case 6:
                mediaBean = ((LocalAudioAlbumBean) mediaData).media;
                break;
        }
        return mediaBean;
    }

    /**
     * Every known type has an episode list; other codes, or no held item, give null.
     */
    public List<VideosBean> getVideoList() {
        if (mediaData == null) {
            return null;
        }
        switch (mediaData.getMediaType()) {
            case 1:
                return ((VideoAlbumBean) mediaData).getMediaCiList();
            case 2:
                return ((VideoPlayListBean) mediaData).getMediaCiList();
            case 3:
                return ((AudioPlayListBean) mediaData).getMediaCiList();
            case 4:
                return ((AudioAlbumBean) mediaData).getMediaCiList();
            case 5:
                return ((AIVideoAlbumBean) mediaData).getMediaCiList();
            case 6:
                return ((LocalAudioAlbumBean) mediaData).getMediaCiList();
            default:
                return null;
        }
    }

    /**
     * Only the paged types 2, 3 and 4 have a page number; everything else reports 0.
     */
    public int getPage2() {
        if (mediaData == null) {
            return 0;
        }
        switch (mediaData.getMediaType()) {
            case 2:
                return ((VideoPlayListBean) mediaData).getPage();
            case 3:
                return ((AudioPlayListBean) mediaData).getPage();
            case 4:
                return ((AudioAlbumBean) mediaData).getPage();
            default:
                return 0;
        }
    }

    /**
     * Only the playlist types 2 and 3 carry an id, so a non-zero result means a playlist is
     * loaded, which MediaDataManager.hasPlayList relies on.
     */
    public long getPlayListId2() {
        if (mediaData == null) {
            return 0;
        }
        switch (mediaData.getMediaType()) {
            case 2:
                return ((VideoPlayListBean) mediaData).getPlayListId();
            case 3:
                return ((AudioPlayListBean) mediaData).getPlayListId();
            default:
                return 0;
        }
    }

    /**
     * Blocks exist only on type 1 items.
     */
    public Block getBlocks() {
        if (mediaData == null) {
            return null;
        }
        if (mediaData.getMediaType() != 1) {
            return null;
        }
        return ((VideoAlbumBean) mediaData).blocks;
    }

    /**
     * Only type 4 tracks a refresh page; other types report 0.
     */
    public int getRefreshMorePage2() {
        if (mediaData == null) {
            return 0;
        }
        if (mediaData.getMediaType() != 4) {
            return 0;
        }
        return ((AudioAlbumBean) mediaData).getRefreshMorePage();
    }

    /**
     * Returns the first episode with isSelected set, skipping null entries, or null when none is
     * flagged.
     */
    public VideosBean getSelectedVideo() {
        List<VideosBean> videoList = getVideoList();
        if (videoList == null || videoList.size() == 0) {
            return null;
        }
        for (VideosBean videosBean : videoList) {
            if (videosBean != null) {
                if (videosBean.isSelected) {
                    return videosBean;
                }
            }
        }
        return null;
    }

    public boolean hasCopyRight(VideosBean videosBean) {
        if (mediaData == null || videosBean == null) {
            return true;
        }
        switch (mediaData.getMediaType()) {
            case 1:
            case 2:
                MediaBean targetMedia = findMedia(videosBean.mediaid, videosBean.ci);
                if (targetMedia == null) {
                    return false;
                } else {
                    return targetMedia.has_copy_right;
                }
            default:
                return true;

        }
    }

    /**
     * Only type 4 accepts inserted pages. It copies the paging fields the same way appendPage does
     * but passes the episodes to insertMediaCiList instead of addMediaCiList; other types are
     * ignored.
     */
    public void insertPage(MediaItem mediaItem) {
        if (mediaData == null) {
            return;
        }

        switch (mediaData.getMediaType()) {
            case 4:
                final AudioAlbumBean currentPageData = (AudioAlbumBean) mediaItem;
                final List<VideosBean> mediaCiList = currentPageData.getMediaCiList();
                final AudioAlbumBean audioPlayListBean = (AudioAlbumBean) mediaData;
                audioPlayListBean.setRefreshMorePage(currentPageData.getRefreshMorePage());
                audioPlayListBean.setPage(currentPageData.getPage());
                audioPlayListBean.setPageStatus(currentPageData.getPageStatus());
                audioPlayListBean.insertMediaCiList(mediaCiList);
                break;
        }
    }


    public MediaAggregationBean getAggregation() {
        return aggregation;
    }

    public void setAggregation(MediaAggregationBean aggregation) {
        this.aggregation = aggregation;
    }

    /**
     * Looks up with id 0 and an empty ci. For single-media types this is just that media. For
     * playlists it is the media of an episode with id 0 if one exists, otherwise the first media
     * bean through the index 0 fallback.
     */
    public MediaBean getMedia2() {
        return findMedia(0, "");
    }

    /**
     * Replaces the held item without touching aggregation.
     */
    public void setMediaData(MediaItem mediaData) {
        Logger.info("MediaDataHolder", mediaData == null ? "媒体数据为空" : "媒体数据正常");
        this.mediaData = mediaData;
    }

    /**
     * Maps types 3 and 4 to 3 and type 6 to 1000; types 1, 2 and 5, unknown types and a missing
     * item give 0.
     */
    public int getPlaybackMode() {
        final int mediaType = getMediaType();
        if (mediaType == 4) {
            return 3;
        }
        if (mediaType == 3) {
            return 3;
        }
        if (mediaType == 1) {
            return 0;
        }
        if (mediaType == 2) {
            return 0;
        }
        if (mediaType == 6) {
            return 1000;
        }
        return 0;
    }

    /**
     * Public entry to the private lookup, used by MediaDataManager.selectVideo.
     */
    public VideosBean findVideoEntry(long mediaId, String ci) {
        return findVideo(mediaId, ci);
    }
}
