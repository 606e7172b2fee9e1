/*
 * Describes a queued media entry that serves both as a network data object and as a list row. It
 * is Serializable along with its nested media, video-chapter and radio-chapter parts. The three
 * nested objects start non-null, so readers need no null check unless a caller or parser replaces
 * them. Identity rests on mi alone: two entries with the same mi are equal and hash alike,
 * whatever their other fields hold.
 */
package com.xiaomi.children.mine.bean;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import app.media.IdGenerator;

public class PlayListBean implements DataProtocol  , Serializable , MultiItem {

    public String mi;
    public String ci;
    /**
     * Declared as Object, so no type is enforced on these values.
     */
    public Object p;
    public Object ut;
    public Object ct;
    public MediaInfoBean mediaInfo = new MediaInfoBean();
    public MediaCiInfo mediaCiInfo = new MediaCiInfo();
    public RadioCiInfo radioCiInfo = new RadioCiInfo();

    public static class RadioCiInfo implements DataProtocol , Serializable {
        public String cpRadioId;
        public String sub_cp;
        public int ci;
        public String chapterName;
        public long duration;
        public int state;
        public long sequence;

        /**
         * 收费类型，0：免费
         */
        public int payType;
        public long mediaId;
        public long cpId;
        public long cpChapterId;
        public long playId;


        /**
         * Only payType 0 counts as free; any other value, negative ones included, is treated as
         * paid.
         */
        public boolean isFree() {
            return payType == 0;
        }
    }

    public static class MediaCiInfo implements DataProtocol  , Serializable {
        public String ci;
        public String videoName;
        public String mediaName;
        public long movieId;
        public int fee;

        public int payType;

        public PosterUrl posterUrl;

        public static class PosterUrl implements DataProtocol  , Serializable {
            public String md5;
            public String url;
        }

    }

    public static class MediaInfoBean implements DataProtocol  , Serializable {
        public String title;
        public String category;
        public String poster;
        public List<String> genres;
        public String xposter;
        public int type;
        public int setCount;
        public int chapterCount;
        public boolean hasCopyRight;
        public boolean isFree;
        public int setNow;
        public String pcode;
    }


    //条目类型用到的字段
    public static final int VIEW_TYPE = IdGenerator.nextId();

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean checkData() {
        // Accepts every entry without validation.
        return true;
    }



    /**
     * Compares only mi, null-safely through Objects.equals, and requires exactly the same class,
     * so a subclass instance never equals a PlayListBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayListBean that = (PlayListBean) o;
        return Objects.equals(mi, that.mi) ;
    }


    @Override
    public int hashCode() {
        // Hashes mi alone, which keeps HashSet and HashMap lookups consistent with equals; a null
        // mi hashes to 31.
        return Objects.hash(mi );
    }
}
