package com.xiaomi.children.mine.bean;

import com.xiaomi.commonlib.http.DataProtocol;

/** One entry posted to add to (or delete from) the play list: the media, its episode, how far it was watched and when. */
public class AddPlayListBean implements DataProtocol {
    public long mediaId;
    public String cid;
    public String percent;
    public long timestamp;
    /** The media's title, kept for the play-list event. */
    public String mediaName;
}
