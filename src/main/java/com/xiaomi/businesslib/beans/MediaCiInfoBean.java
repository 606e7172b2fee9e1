package com.xiaomi.businesslib.beans;

import java.util.List;

/** One element of MediaBean.mediaciinfo for non-AI media: the episode list. */
public class MediaCiInfoBean {
    public List<VideosBean> videos;
}
