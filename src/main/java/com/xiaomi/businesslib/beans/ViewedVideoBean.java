/*
 * Record of one watched or saved item, used both as a list item with a runtime-assigned view type
 * and as an event payload. Identity rests only on mediaId and the audio flag; equals and hashCode
 * ignore every progress, naming and display field. A stored record can therefore be found with a
 * bean built from just an id. The audio flag is set from the same package, in bulk through
 * ViewedVideoBeans.
 */
package com.xiaomi.businesslib.beans;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.Objects;

import app.media.IdGenerator;

public class ViewedVideoBean implements DataProtocol, Serializable, MultiItem, LiveEvent {
    public double percent; //进度条,例如已经播放到十分之一 0.1
    public double moviePercent; //进度条
    public int seconds; //播放到多少秒
    public String episodeNum; //选集数
    public String date; //正在播放第n集, 例如20190902
    public String mediaId; //唯一id，电影的id
    public String assetId;
    public int oldVerMediaId; //旧版本id，老系统
    public String mediaName; //媒体名称，关键字搜索使用
    public String postUrl; //缩略图URL
    public int setCount; //总集数
    public int setNow; //当前第几集
    public long timeStamp; //记录的时间戳，来源于本地的时间戳或者是服务器的时间戳
    public int source; //所归属的来源，目前支持search，相关推荐界面。或者其他的版块。由产品设计定义
    public Object mediaInfoObj; // server 给的Json格式的mediaInfo
    public Object mediaInfo; // local
    public String category; //服务器返回的类别。例如 全部，电视剧，电影，动漫等等
    public String categoryKey; // 本地的类型key
    public boolean isFree;
    public String type; // history, favorite, star
    public String deviceType;
    public String projectorTvUserId;
    public String xpostUrl; // project pull url
    public int mediatype;
    public boolean isChecked; // is selected in edit mode
    public String nodeId; // red dot
    public String pageId; // red dot

    public int chapterCount; // 壁纸全部剧集

    /**
     * Builds a lookup key: with isAudio false, it equals any record holding the same mediaId that
     * is not marked audio.
     */
    public ViewedVideoBean(String id) {
        this.mediaId = id;
    }

    public ViewedVideoBean() {

    }

    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    /**
     * Two records are equal when they share mediaId and audio flag. One id can thus appear twice
     * in a set, once as audio and once not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewedVideoBean that = (ViewedVideoBean) o;
        return Objects.equals(this.mediaId, that.mediaId)&&
                Objects.equals(this.isAudio, that.isAudio);
    }

    /**
     * Hashes the concatenated string: mediaId 123 with false hashes as 123false, and a null id as
     * nullfalse. Equal records therefore always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mediaId+isAudio);
    }

    private boolean isAudio; // 是否是音频

    /**
     * This setter is package-private. Changing the flag changes equals and hashCode, so set it
     * before the bean goes into a hash-based collection.
     */
    void setIsAudio(boolean b){
        isAudio = b;
    }
    public boolean isAudio(){
        return isAudio;
    }

    @Override
    public String toString() {
        return "ViewedVideoBean{" +
                "percent=" + percent +
                ", moviePercent=" + moviePercent +
                ", seconds=" + seconds +
                ", episodeNum='" + episodeNum + '\'' +
                ", date='" + date + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", oldVerMediaId=" + oldVerMediaId +
                ", mediaName='" + mediaName + '\'' +
                ", postUrl='" + postUrl + '\'' +
                ", setCount=" + setCount +
                ", setNow=" + setNow +
                ", timeStamp=" + timeStamp +
                ", source=" + source +
                ", mediaInfoObj=" + mediaInfoObj +
                ", mediaInfo=" + mediaInfo +
                ", category='" + category + '\'' +
                ", categoryKey='" + categoryKey + '\'' +
                ", isFree=" + isFree +
                ", type='" + type + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", projectorTvUserId='" + projectorTvUserId + '\'' +
                ", xpostUrl='" + xpostUrl + '\'' +
                ", mediatype='" + mediatype + '\'' +
                ", isChecked=" + isChecked +
                ", assetName='" + assetName + '\'' +
                ", assetId='" + assetId + '\'' +
                ", pageId='" + pageId + '\'' +
                '}';
    }

    public String assetName;

    /**
     * IdGenerator assigns this when the class loads, so it is not a compile-time constant and
     * cannot serve as a switch case label.
     */
    public static final int VIEW_TYPE = IdGenerator.nextId();

    public boolean hasCopyRight;//版权


    /**
     * Type 4 is also the value TargetBean.getMediaType returns for the AI-class intent action.
     */
    public boolean isAIClass(){
        return mediatype== 4;
    }
}
