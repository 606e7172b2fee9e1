/*
 * Describes one content tile inside a block. Nested beans hold its images, target, statistics, ad
 * flag, layout and extra metadata. Helpers pick a value from several optional sources. isFree
 * re-parses the free-form extra JSON on every call and lets its is_free key override extraInfo.
 * Equality and hashing both rest only on id and title, so the two stay consistent.
 */
package com.xiaomi.businesslib.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemBean implements MultiItem, Serializable, DataProtocol {


    public int position;
    public String parentBlockId = "";
    public String parentTitle = "";
    public String id;
    public String title;
    public String desc;
    public String content_desc;
    public int mold;
    public ImagesBean images;
    public TargetBean target;
    public Hint hint;
    public StatBean stat;
    public AdBean ad;

    @SerializedName("extra_info")
    public ExtraInfoBean extraInfo;

    public String extra;

    public ArrayList<ProductBean> product;

    public String ns;
    public UiTypeBean ui_type;


    public static class Hint implements Serializable {
        public String right;
    }

    public static class StatBean implements Serializable {
        public String id;
        public String tp;
        public int position;
        public int style;

    }

    public static class AdBean implements Serializable {
        public boolean enable;

    }

    public static class UiTypeBean implements Serializable {

        public String name;
        public PosBean pos; //子items所占的布局大小,即rect所在位置
        public static class PosBean implements Serializable {
            public int w;
            public int h;
            public int x;
            public int y;
        }

    }

    public static class ExtraInfoBean implements Serializable {
        public int episode_count;
        public int chapter_count;
        public int season;
        public int episode_now;
        public boolean is_charged;
        public boolean is_single;
        public String category;

        public int play_length;
        public List<String> products;
    }

    public String getImageUrl() {
        // Picks the first non-null image in the order icon, landscape_poster, poster; a present
        // image whose url is null still wins, so null is returned.
        if (images != null) {
            if (images.icon != null) {
                return images.icon.url;
            } else if (images.landscape_poster != null) {
                return images.landscape_poster.url;
            } else if (images.poster != null) {
                return images.poster.url;
            }
        }
        return null;
    }

    public int getChapterCount() {
        return extraInfo == null ? 0 : extraInfo.chapter_count;
    }

    public boolean isFree() {
        // extra is re-parsed on each call, so a change to extra shows up on the next call.
        checkExtra();
        if (extraBean != null && extraBean.hasIsFreeFiled) {
            return extraBean.isFree;
        }
        // Without an is_free key the answer is the inverse of extraInfo.is_charged, and true when
        // extraInfo is missing.
        return extraInfo != null ? !extraInfo.is_charged : true;
    }

    /**
     * Set only by checkExtra; when extra is empty or fails to parse, the value from an earlier
     * call is kept.
     */
    private Extra extraBean;

    private void checkExtra() {
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                extraBean = new Extra();
                if (json.has("is_free")) {
                    extraBean.hasIsFreeFiled = true;
                    // optBoolean gives true only for a boolean true or the string true in any
                    // case; any other value gives false.
                    extraBean.isFree = json.optBoolean("is_free");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class Extra implements Serializable {
        public boolean isFree;
        public boolean hasIsFreeFiled;
    }

    public String getRealId() {
        // Removes every run of non-digits, so "v_12a34" becomes "1234"; a null or empty id gives
        // "".
        return TextUtils.isEmpty(id) ? "" : id.replaceAll("[^\\d]+", "");
    }

    public String getRealBlockId() {
        return TextUtils.isEmpty(parentBlockId) ? "" : parentBlockId.replaceAll("[^\\d]+", "");
    }

    /**
     * 埋点用内容名称 优先title
     */
    public String getElementName() {
        if (TextUtils.isEmpty(title)) {
            // Falls back to content_desc when there is no title, and to "" when both are empty.
            return TextUtils.isEmpty(content_desc) ? "" : content_desc;
        } else {
            return title;
        }
    }

    @Override
    public int getItemType() {
        return ViewTypes.DEFAULT_VIEW_TYPE;
    }

    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items hash alike; every other field is
        // ignored.
        return Objects.hash(title, id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact same class, so a subclass instance never equals an ItemBean.
        if (obj == null || getClass() != obj.getClass())
            return false;
        ItemBean that = (ItemBean) obj;
        return Objects.equals(this.id, that.id) &&
                Objects.equals(this.title, that.title);
    }

    public boolean isAudio() {
        return target == null ? false : target.isAudio();
    }

    public int getMediaType() {
        if (target == null) {
            // -1 signals that there is no target.
            return -1;
        }
        return target.getMediaType();
    }


}
