/*
 * Holds one hot-word group: a name plus a list of media entries, each entry being a set of plain
 * string fields with getters and setters. SearchNewViewModel.loadHotWords2 reads only medias and
 * each entry's medianame, flattening all groups into one list of names.
 */
package com.xiaomi.kidspace.search.entity;

import java.util.List;

public class HotWordBean {
    private String name;
    /**
     * May be null or empty; loadHotWords2 checks both before iterating, so such a group adds no
     * names.
     */
    private List<MediasBean> medias;

    public List<MediasBean> getMedias() {
        return medias;
    }

    public String getName() {
        return name;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Every field is a string, year included, so no parsing happens here.
     */
    public static class MediasBean {
        private String category;
        private String medianame;
        private String year;
        private String mediaid;
        private String source;

        public String getCategory() {
            return category;
        }

        public String getMediaid() {
            return mediaid;
        }

        public String getMedianame() {
            return medianame;
        }

        public String getSource() {
            return source;
        }

        public String getYear() {
            return year;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setMediaid(String mediaid) {
            this.mediaid = mediaid;
        }

        public void setMedianame(String medianame) {
            this.medianame = medianame;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
