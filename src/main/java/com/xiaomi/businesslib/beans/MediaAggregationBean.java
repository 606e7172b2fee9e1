/*
 * Aggregates the detail-page state for one media: bookmark and play-list membership, playback
 * URLs, watch time and play history. getPlayUrls can replace the stored playUrls with an
 * audio-only bean, and that replacement lasts for every later call.
 */
package com.xiaomi.businesslib.beans;

import android.text.TextUtils;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.Arrays;

/**
 * 详情页资源聚合接口bean
 */
public class MediaAggregationBean implements DataProtocol {


    public boolean inBookmark;//是否收藏
    public boolean isPlayList;
    public String[] inPlayList; //是否在片单
    public MediaUrlBean playUrls;//音视频url

    public long viewTime;//视频观看时长
    public PlayHistory inPlayHistory;//剧集历史记录
    public String audioPlayUrls;  // 音频播放地址


    public AiClassInfo aiPlayUrls;

    /**
     * @param audioMode 为 true 且有音频地址时，用音频地址生成播放地址
     * @return 播放地址
     */
    public MediaUrlBean getPlayUrls(boolean audioMode) {

        if (audioMode) {
            if (!TextUtils.isEmpty(audioPlayUrls)) { //有可用的音频播放数据
                // This overwrites the field, so a later call with audioMode false also returns the
                // audio bean.
                this.playUrls = new MediaUrlBean();
                this.playUrls.normal = new MediaUrlBean.ResolutionBean();
                this.playUrls.normal.resolutionType = MediaUrlBean.MEDIA_RESOLUTION_NORMAL;
                // h264 stays null, so ResolutionBean.getURL falls through to h265 and returns the
                // audio address; getResolutionBean picks normal because no other level is set.
                this.playUrls.normal.h265 = audioPlayUrls; //音频的地址放在normal的h265里
            }
        }
        return this.playUrls;
    }

    @Override
    public String toString() {
        return "MediaAggregationBean{" +
                "inBookmark=" + inBookmark +
                ", isPlayList=" + isPlayList +
                ", inPlayList=" + Arrays.toString(inPlayList) +
                ", playUrls=" + playUrls +
                ", viewTime=" + viewTime +
                ", inPlayHistory=" + inPlayHistory +
                ", audioPlayUrls='" + audioPlayUrls + '\'' +
                ", aiPlayUrls=" + aiPlayUrls +
                '}';
    }

    public boolean isPlayList() {
        // Derived from the inPlayList array alone; the isPlayList field is not read here.
        return inPlayList != null && inPlayList.length > 0;
    }
}
