package com.xiaomi.children.mine.bean;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

/** One page of the user's play list (/api/user/playlist/get). */
public class VideoBeans implements DataProtocol {
    public List<PlayListBean> listItemModels;
}
