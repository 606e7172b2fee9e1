package com.xiaomi.businesslib.beans;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;

import app.core.AppContextHolder;

public class VideosBean implements MultiItem,LiveEvent, Serializable, DataProtocol {
    public String videoname;//资源名称
    public String ci;//视频唯一标识
    public String one_id;//视频唯一id
    public String sub_cp;//渠道
    public String hotspot;//剧集的其他名字
    public String date;//资源发布时间线
    public int fee;//付费类型；0:免费，1：vip，2：购买，3：限免
    public int pay_type;//自己的点播订单的付费类型 0 免费，1 VIP，2 购买，3 限免，4 单片购买(点播加的类型，内部PVV 板块需要单片购买)、>=5 CP自己定义(针对源，这里会透出)
    public int content_type;//内容类型，1-内部PVV；2-外部PVV；3-直播;4-集合点播；9-海外PVV
    public long play_id;//点播的id，会用作上报
    public long mediaid;//电影id，sid
    public long duration;//时长，单位秒
    public int android_version_code;//当前的版本
    public String file_path;
    //自增字段（需根据业务逻辑实现）
    public int trial_status;//试看状态0：不可试看 1： 可试看 3：不可试看可购买
    public boolean isSelected;//是否选中（刷新列表需要设置每个视频有没有选中，来刷新界面）
    public int trial_length;//试看时长，单位秒（截止到前面多少秒）
    public int play_length;//播放的时长，单位秒
    public String posterurl;
    //自增字段
    public int index;//集数的位置，0开始
    public int size;//所有集数的大小
    public int localCi;//当前选择的集数，0开始，使用是0-size之间
    //自增字段 end
    public String poster_link_1080p;
    public String cp_radio_id;//cp平台的电台
    public String cp_radio_chapter_id;//cp平台的电台集
    //playlist 支持
    public int source;//1（多剧集）2(单剧集)
    public int episode_id;//播单Id

    /**
     * Uses hotspot when videoname is empty. If both are empty, it falls back to the string
     * resource with the 1-based episode number. Player titles return the bare name. List titles
     * get a 1-based prefix, zero-padded while index is below 9, e.g. index 0 gives "01" plus the
     * name and index 12 gives "13" plus the name.
     */
    public String getVideoTitle(boolean isPlayerTitle) {
        String videoName = TextUtils.isEmpty(videoname) ? this.hotspot : videoname;
        if (TextUtils.isEmpty(videoName)) {
            return AppContextHolder.getAppContext().getString(R.string.video_ci_title,String.valueOf(index+1));
        } else {
            if (isPlayerTitle) {
                return videoName;
            }
            if (index < 9) {
                return "0" + (index + 1) + videoName;
            }
            return (index + 1) + videoName;

        }
    }

    /**
     * Formats as the 1-based number, a dot and the name, e.g. index 2 gives "3." plus the name;
     * there is no resource fallback here.
     */
    public String getVideoTitleForTrack() {
        String videoName = TextUtils.isEmpty(videoname) ? this.hotspot : videoname;
        return  (index + 1) +"." + videoName;

    }

    /**
     * Only fee 0 counts; limited-free (3) returns false.
     */
    public boolean isFree() {
        return fee == 0;
    }

    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public String toString() {
        return "VideosBean{" +
                "videoname='" + videoname + '\'' +
                ", ci='" + ci + '\'' +
                ", fee=" + fee +
                ", mediaid=" + mediaid +
                '}';
    }

    @Override
    public int getItemType() {
        return ViewTypes.DEFAULT_VIEW_TYPE;
    }
}
