package com.xiaomi.businesslib.beans;

import java.io.Serializable;

/** A promotion web page of a media item (MediaBean.promotionH5): the page URL. */
public class H5Bean implements Serializable {
    public String url;
}
