/*
 * Media item that always reports type 5 and is never empty, whatever its media field holds.
 */
package com.xiaomi.businesslib.beans;

import java.util.List;

import app.media.MediaItem;

public class VideoAIBean implements MediaItem {

    private List<VideosBean> mediaCiList;

    public MediaBean media;

    @Override
    public int getMediaType() {
        return 5;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
