package com.fenrerex.tvhome.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One entry of a page as the backend sends it: a card (an item) or, through Block, a row or a
 * page. Field names are the JSON keys.
 */
public class DisplayItem implements Serializable {
    public String id;
    public String title;
    public String sub_title;
    public String content_desc;
    /** What a click opens. */
    public Target target;
    public ImageGroup images;
    /** Layout type: "name" picks the presenter, other keys tune it. */
    public UI ui_type;
    /** Free key/value data (for instance "tp", "package_name" of an app card). */
    public HashMap<String, String> extra;
    /** Statistics keys sent with clicks. */
    public HashMap<String, String> stat;
    public Exp exp;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", title=" + title
                + ", ui_type=" + (ui_type == null ? null : ui_type.name())
                + ", target=" + target + "}";
    }

    /**
     * Layout type and its options, e.g. {"name": "block_grid_hr", "columns": "4"}.
     */
    public static class UI extends HashMap<String, String> {
        public String name() {
            return get("name");
        }

        public String getName() {
            return name();
        }

        public int getInt(String key, int defaultValue) {
            try {
                String v = get(key);
                return v == null ? defaultValue : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /**
     * Click target: entity says what kind ("channel", "v:album", "intent", ...), url where.
     */
    public static class Target implements Serializable {
        public String entity;
        public String url;
        public Params params;

        @Override
        public String toString() {
            return "Target{entity=" + entity + ", url=" + url + ", params=" + params + "}";
        }
    }

    /**
     * Target parameters; for an "intent" target the intent URI and the app's component.
     */
    public static class Params extends HashMap<String, String> {
        public String android_intent() {
            return get("android_intent");
        }

        public String android_component() {
            return get("android_component");
        }
    }

    /** Experiment data. */
    public static class Exp implements Serializable {
        public String hits;
    }

    /**
     * One option of a filter row; select marks the chosen one.
     */
    public static class SelectOption implements Serializable {
        public String id;
        public String title;
        public boolean select;
    }
}
