package com.xiaomi.children.mine.bean;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

/** One page of the user's play list (/api/user/playlist/get). */
public class VideoBeans implements DataProtocol {
    public List<PlayListBean> listItemModels;
    /** The play list's id; "0" for a user without one yet. */
    public String playlistId;
}
