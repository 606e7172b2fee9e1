package com.xiaomi.businesslib.beans;

import java.io.Serializable;

/** The images the backend sends with an item or block, each with its URL. */
public class ImagesBean implements Serializable {
    public IconBean icon;
    public IconBean poster;
    public IconBean landscape_poster;
    public IconBean background;
    public IconBean focus_icon;
}
