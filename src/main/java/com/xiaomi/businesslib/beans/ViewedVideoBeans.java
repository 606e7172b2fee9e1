/*
 * Stored list of viewed records plus a play-list id, with a helper that sets every record's audio
 * flag.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.Collections;
import java.util.List;

/**
 * 壁纸功能 保存的json格式
 */
public class ViewedVideoBeans implements DataProtocol {
    /**
     * Defaults to an immutable empty list, so adding to it throws until a real list is assigned.
     */
    public List<ViewedVideoBean> content = Collections.emptyList();  // 剧集大于一个的， 还有播放记录里面包含两部分。
    public String playlistId; // 全部剧集的Id

    /**
     * A null list or null entries are skipped.
     */
    public static void setIsAudio(boolean b, List<ViewedVideoBean> content) {
        if(content!=null) {
            for (int i = 0; i < content.size(); i++) {
                ViewedVideoBean viewedVideoBean = content.get(i);
                if (viewedVideoBean != null) {
                    viewedVideoBean.setIsAudio(b);
                }
            }
        }
    }
}
