/*
 * Filter definition whose tag groups and sort options are turned into flat Tag lists for display,
 * each built fresh on every call.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.ArrayList;
import java.util.List;

public class VideoFilterTag implements DataProtocol {
    private static final int FILTER_TAG_ID = -1;
    public static class Tag implements DataProtocol {
        public int id;
        public String label;
        public boolean isSelected;

    }

    public static class TagsWrapper implements DataProtocol {
        public String title;
        public List<Tag> tags;

        /**
         * Returns a new list headed by a synthetic tag with id -1 that carries the group title,
         * followed by the real tags. For example, title Age with tags A and B gives Age, A, B.
         * Null tags give null.
         */
        public List<Tag> getTags() {
            if (tags != null) {
                List<Tag> realTags = new ArrayList<>();
                Tag tagTitle = new Tag();
                tagTitle.id = -1;
                tagTitle.label = title;
                realTags.add(tagTitle);
                realTags.addAll(tags);
                return realTags;
            }
            return null;
        }


    }

    public static class OrderBy implements DataProtocol {
        public String label;
        public int type;
    }

    public String custom_filter_id_format;
    public List<TagsWrapper> all;
    public List<OrderBy> orderby;

    /**
     * Returns the type of the first sort option, or 0 when orderby is null or empty.
     */
    public int getDefaultOrder() {
        if (orderby != null && orderby.size() > 0) {
        return orderby.get(0).type;
        }
        return 0;
    }

    /**
     * Maps each option to a Tag whose id is the option's type. A tag is selected when its id
     * equals curOderType, and the first tag is also selected when curOderType is -1. With types 2
     * and 5, -1 selects the first, 5 selects the second and 7 selects none.
     */
    public List<Tag> getOrderTags(int curOderType) {
        if (orderby != null) {
            List<Tag> orderTags = new ArrayList<>();
            for (int i = 0; i < orderby.size(); i++) {
                Tag tag = new Tag();
                tag.id = orderby.get(i).type;
                tag.label = orderby.get(i).label;
                if(i==0 && curOderType==-1){
                    tag.isSelected = true;
                }
                if(tag.id==curOderType){
                    tag.isSelected  =true;
                }
                orderTags.add(tag);
            }
            return orderTags;
        }
        return null;
    }
}
