package com.fenrerex.tvhome.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The images of an item by role, e.g. {"poster": {"url": ...}, "icon": {...}}.
 */
public class ImageGroup extends HashMap<String, ImageGroup.Image> {

    public Image poster() {
        return get("poster");
    }

    public Image icon() {
        return get("icon");
    }

    public Image second() {
        return get("second");
    }

    public Image third() {
        return get("third");
    }

    public Image background() {
        return get("background");
    }

    public static class Image implements Serializable {
        public String url;
        public int w;
        public int h;

        public String getUrl() {
            return url;
        }
    }
}
