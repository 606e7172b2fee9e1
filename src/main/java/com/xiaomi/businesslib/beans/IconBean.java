package com.xiaomi.businesslib.beans;

import java.io.Serializable;

/** An image of a media item (poster, banner, icon): its URL. */
public class IconBean implements Serializable {
    public String url;
}
