/*
 * Abstract base that makes each subclass define its own emptiness check and media type.
 */
package com.xiaomi.businesslib.beans;

import app.media.MediaItem;

public abstract class PlayListBean implements MediaItem {

    @Override
    public abstract boolean isEmpty();
    @Override
    public abstract int getMediaType();
}
