/*
 * Groups a membership page's data: products, status, page id, activities, images and sign state.
 * The coupon getters read only the activity that getFirstPricePage picks.
 */
package com.mi.pay.bean.response;

import com.mi.pay.bean.SignStatus;
import com.mi.pay.bean.VIPProduct;
import com.fenrerex.tvhome.model.ImageGroup;
import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

import app.core.CollectionUtils;

public class VipData implements DataProtocol {

    public List<VIPProduct> data;
    public VipStatus vipStatus;
    public int pageId;
    public List<PricePageActivities> pricePageActivities;

    public ImageGroup images;

    public SignStatus signStatus;

    public String getCouponBatch() {

        PricePageActivities firstPricePage = getFirstPricePage();

        // Returns "" rather than null when there is no activity, but a present activity's null
        // field still comes back as null.
        if (firstPricePage != null) {
            return firstPricePage.coupon_batch_nos;
        } else {
            return "";
        }
    }

    public String getCouponIntentUrl() {

        PricePageActivities firstPricePage = getFirstPricePage();

        if (firstPricePage != null) {
            return firstPricePage.intent_url;
        } else {
            return "";
        }
    }

    /**
     * Returns null when CollectionUtils.isEmpty reports the list empty. Otherwise only element 0
     * is used and later activities are ignored.
     */
    public PricePageActivities getFirstPricePage() {
        PricePageActivities pageActivities = null;
        if (!CollectionUtils.isEmpty(pricePageActivities)) {
            //只取集合里面第一个数据
            pageActivities = pricePageActivities.get(0);
        }
        return pageActivities;
    }

    /**
     * Pairs each of three membership flags with its own due-time field; vipType is stored on its
     * own.
     */
    public static class VipStatus implements DataProtocol {
        public boolean hasVip;
        public boolean hasChildVip;
        public boolean hasUnionVip;
        public long dueTime;
        public long childVipDueTime;
        public long unionVipDueTime;
        public int vipType;
    }

    public static class PricePageActivities implements DataProtocol {
        public String coupon_batch_nos;
        public int price_page_activity_id;//活动id
        public int relevance_product;
        public String intent_url;
        public String intent_image;
        public String coupon_image;
    }
}
