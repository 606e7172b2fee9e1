package com.xiaomi.children.video.bean;

import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

/**
 * A media detail: the media with its episodes (AI class detail), or the media/episode lists that
 * MediaBeanMapper builds from a play list, index by index.
 */
public class MediaDetailBean implements DataProtocol {
    public MediaBean media;
    public List<MediaBean> mediaBeanList;
    public List<VideosBean> mediaCiList;
}
