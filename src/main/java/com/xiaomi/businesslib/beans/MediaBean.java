/*
 * Holds one media title's details as parsed from the server and offers values derived from its
 * lists. The product helpers filter or join the product list, and the online subset is cached in
 * online_products on first use. getVideos turns the loosely typed mediaciinfo JSON into episode
 * beans and caches them in videoList. Because of that cache, the media type passed to the first
 * successful call decides the result of later calls.
 */
package com.xiaomi.businesslib.beans;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.annotations.SerializedName;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.util.ArrayList;
import java.util.List;

import app.core.CollectionUtils;

import app.media.IdGenerator;

public class MediaBean implements DataProtocol, MultiItem {

    /**
     * Assigned once from IdGenerator when the class is initialized, and returned by every
     * instance's getItemType.
     */
    public static final int VIEW_TYPE = IdGenerator.nextId();

    public int maxresolution; //最高分辨率

    public int pay_type;  //付费类型

    public long mediaid; //视频id

    public String pcode;
    public String bgurl;
    public IconBean vip_banner;
    public String posterurl;
    public String poster_hr_url;
    public String poster_hr_md5;
    public IconBean logo_icon;
    public String title_img_url;

    public int video_play_type;
    public String title_icon_label;
    public int title_icon_type;

    public String update_desc; //更新描述
    public int onlinestatus;
    public int playtime;  //时间
    public String md5;
    public String desc;

    @SerializedName("kids_video_type")
    public int kidsVideoType;

    public boolean has_copy_right;
    public int mediaCount;
    public String medianame; // 视频名称
    public String xiaomi_rating;//小米评分
    public double douban_rating; // 豆瓣评分
    public JsonElement mediaciinfo;//可能为JsonObject或JsonArray
    public int show_logo;

    public RatingInfoBean rating_info;
    public IconBean retrieve_banner;
    public String category;
    public String focus;
    public String title_img_md5;
    public IconBean landscape_poster;
    public String language;//语言
    public List<String> genres;
    public String cp_radio_id;
    public int display_style;//展示样式
    public String premiere_date;
    public List<String> regions;
    public List<ProductBean> product;
    public List<ProductBean> online_products;//线上状态为上线的product
    public String cp_name;//来源
    public boolean isEdit; // 是否可以被编辑
    public boolean isSelect; // ui select状态
    public int setcount;//集数
    public int setnow;//当前集数
    public int resolution;
    /**
     * Cache for getVideos; a non-null value is returned without parsing again.
     */
    public List<VideosBean> videoList = null;
    public String edu_goals;
    public List<EduGoals> edu_goals_arry;

    public int[] cplist;
    public int[] sub_sources; // 子来源
    public String audience_ages; // 适合年龄
    public int midtype; // 媒资类型
    public int hasRightType;  // 权益类型，1 为 VIP
    public List<H5Bean> promotionH5;
    public static class EduGoals implements DataProtocol {
        public int id;
        public String name;
    }


    // 返回上线状态商品中指定pid的商品名
    public String getFirstOnlineProduct(){
        // Fills online_products lazily before searching.
        if (online_products==null) getOnlineProducts();
        if (online_products!=null && !CollectionUtils.isEmpty(online_products)){
            for (ProductBean product : online_products) {
                // Matches this single hard-coded product name and returns that same name when
                // found; otherwise the result is "".
                if ("com.gitv.xuexichengzhang.vip".equals(product.name)) return product.name;
            }
        }
        return "";
    }

    public List<ProductBean> getOnlineProducts() {
        // Built only once: after the first build, or when online_products came from the server,
        // product is not read again; with no products, null is returned.
        if (online_products==null && product!=null && product.size()>0){
            online_products = new ArrayList<>();
            for (ProductBean productBean:product){
                // Only status 1 counts as online.
                if (productBean.status == 1){
                    online_products.add(productBean);
                }
            }
        }
        return online_products;
    }

    public String getPCode() {
        String pcode = this.pcode;
        // Product names override the pcode field, so names a and b give "a,b"; without products
        // the field itself is returned, possibly null.
        if (product != null && product.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < product.size(); i++) {
                ProductBean productBean = product.get(i);
                if (i != product.size() - 1) {
                    sb.append(productBean.name);
                    sb.append(",");
                } else {
                    sb.append(productBean.name);
                }
            }
            pcode = sb.toString();
        }
        return pcode;
    }

    public String getPosterurl() {
        if (!TextUtils.isEmpty(posterurl)) {
            return posterurl;
        } else {
            // Falls back to the landscape poster's url, and to "" when there is no landscape
            // poster.
            return landscape_poster != null ? landscape_poster.url : "";
        }
    }

    public String getScore() {
        String score = rating_info != null ? rating_info.value : "";
        // Prefers rating_info.value and falls back to xiaomi_rating when that value is missing or
        // empty; the fallback may itself be null.
        return TextUtils.isEmpty(score) ? xiaomi_rating : score;
    }

    public List<EduGoals> getEduGoals() {
        return edu_goals_arry;
    }

    public boolean isFree(List<VideosBean> videos) {
        // Only the given list is checked, not this bean's own pay_type: one video with pay_type 1
        // makes the result false, and a null or empty list counts as free.
        if (videos != null && videos.size() != 0) {
            for (VideosBean video : videos) {
                if (video.pay_type == 1) {//只要有一条被收费
                    return false;
                }
            }
        }
        return true;
    }


    public int getSource() {
        // The first cp entry is taken as the source, and -1 means there is none.
        if (cplist == null || cplist.length == 0) {
            return -1;
        }
        return cplist[0];
    }

    public int getSubSource() {
        // Same rule as getSource, applied to sub_sources.
        if (sub_sources == null || sub_sources.length == 0) {
            return -1;
        }
        return sub_sources[0];
    }

    public List<VideosBean> getVideos(int mediaType) {
        // A missing, JSON-null or object-shaped mediaciinfo yields null and caches nothing.
        if (mediaciinfo == null || mediaciinfo instanceof JsonNull) {
            return null;
        }
        if (!(mediaciinfo instanceof JsonArray)) {
            return null;
        }
        // The cache ignores mediaType, so a later call with another type gets the earlier result.
        if (videoList != null) {
            return videoList;
        }
        List<VideosBean> videos;
        JsonArray jsonArray = ((JsonArray) mediaciinfo);
        Gson gson = null;
        gson = new Gson();

        // Type 4 treats every array element as a VideosBean.
        if (mediaType == 4) { // 数组元素即为剧集
            videos = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                videos.add(gson.fromJson(jsonElement, VideosBean.class));
            }
        } else { // 取第一个元素里的剧集
            List<MediaCiInfoBean> mediaCiInfoBeans = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                mediaCiInfoBeans.add(gson.fromJson(jsonElement, MediaCiInfoBean.class));
            }
            // Other types take episodes from the first element only; an empty array gives null,
            // which leaves the cache empty, so the next call parses again.
            videos = mediaCiInfoBeans.isEmpty() ? null : mediaCiInfoBeans.get(0).videos;
            videoList = videos;
            return videos;
        }
        videoList = videos;
        return videos;

    }

    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    public boolean isVip() {
        // Only right type 1 counts as VIP.
        return hasRightType == 1;
    }
}
